package com.lorvono.boost.power.speed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The view of a CardAdapter row. A removable row has a remove button (R.id.card_remove) that takes
 * it out of the adapter.
 */
public class CardViewHolder2 extends RecyclerView.ViewHolder {
    public CardViewHolder2(View itemView, final CardAdapter adapter, boolean removable) {
        super(itemView);
        View remove = itemView.findViewById(R.id.card_remove);
        if (remove != null) {
            remove.setVisibility(removable ? View.VISIBLE : View.GONE);
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        adapter.remove(position);
                    }
                }
            });
        }
    }
}
