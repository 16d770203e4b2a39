package com.obtevex.dingcoins.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.dingcoins.R;
import com.obtevex.dingcoins.model.Newsmodel;

import java.util.List;

public class News_adapter extends RecyclerView.Adapter<News_adapter.ViewHolder> {
    Context context;
    List<Newsmodel> newsmodels;

    public News_adapter(Context context, List<Newsmodel> newsmodels) {
        this.context = context;
        this.newsmodels = newsmodels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Newsmodel model = newsmodels.get(position);
        holder.tvTitle.setText(model.tittle);
        holder.tvDes.setText(model.des);
        holder.tvDate.setText(model.date);
    }

    @Override
    public int getItemCount() {
        return newsmodels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvDes, tvDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDes = itemView.findViewById(R.id.tvDes);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }
}
