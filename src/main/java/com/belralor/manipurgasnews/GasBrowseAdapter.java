/*
 * Binds a list of GasBrowse entries to rows of the recylerone layout, showing each entry's date.
 * Tapping a row opens GasBrowseDetailActivity with that entry's URL and date. The adapter holds on
 * to the list it was given, so changes to that list appear after notifyDataSetChanged.
 */
package com.belralor.manipurgasnews;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class GasBrowseAdapter extends RecyclerView.Adapter<GasBrowseAdapter.GasbrowseAdapterViewHolder> {
    private Context mcontext;
    private List<GasBrowse> mylist;
    public GasBrowseAdapter(Context mcontext,List<GasBrowse> mylist)
    {
        this.mcontext=mcontext;
        this.mylist = mylist;

    }


    @NonNull
    @Override
    public GasbrowseAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerone,parent,false);
        return new GasbrowseAdapterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GasbrowseAdapterViewHolder holder, int position) {

        holder.tvdate.setText(mylist.get(position).getGasbrowseDate());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext,GasBrowseDetailActivity.class);
                // The position is read at click time with getAdapterPosition rather than taken
                // from the bind call, so the tap maps to the row's current entry. These extra keys
                // must match the ones GasBrowseDetailActivity reads.
                intent.putExtra("gasbrowseUrl",mylist.get(holder.getAdapterPosition()).getGasbrowseUrl());
                intent.putExtra("gasbrowseDate",mylist.get(holder.getAdapterPosition()).getGasbrowseDate());
                mcontext.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return mylist.size();
    }
    class GasbrowseAdapterViewHolder extends RecyclerView.ViewHolder
    {
        TextView tvdate;
        public GasbrowseAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            tvdate = itemView.findViewById(R.id.tv_date);
        }
    }


}
