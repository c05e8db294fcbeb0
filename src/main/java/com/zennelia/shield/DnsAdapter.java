/*
 * Shows a list of BlockedDomain entries as one monospace TextView row each, green when whitelisted
 * and red otherwise. Tapping a blocked row opens a confirmation dialog whose Whitelist button is
 * wired to a BlockedDomainClickListener holding this adapter and the item. Long-pressing a
 * whitelisted row clears its flag in place and redraws that row. The adapter reads the caller's
 * list directly, so the caller must send the matching notify calls after changing that list.
 */
package com.zennelia.shield;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import ui.DialogBuilder;
import ui.DialogParams;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DnsAdapter extends RecyclerView.Adapter<DnsAdapter.ViewHolder> {

    /**
     * This is the same list object the caller passed in, and getItemCount and onBindViewHolder
     * read it on every call.
     */
    private final List<BlockedDomain> items;
    private final Function1<Object, Object> onWhitelist;

    public DnsAdapter(List<BlockedDomain> items, Function1<Object, Object> onWhitelist) {
        this.items = items;
        this.onWhitelist = onWhitelist;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView domainText;

        public ViewHolder(View view) {
            super(view);
            domainText = view.findViewById(android.R.id.text1);
        }

        public final TextView getDomainText() {
            return domainText;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row view is built in code rather than inflated. It gets the text1 id below so that
        // ViewHolder's findViewById, which also matches the view itself, returns this TextView.
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextSize(18.0f);
        textView.setTypeface(Typeface.MONOSPACE);
        textView.setPadding(16, 12, 16, 12);
        textView.setBackground(new ColorDrawable(0x0DFFFFFF));
        textView.setId(android.R.id.text1);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final BlockedDomain item = items.get(position);
        holder.getDomainText().setText(item.getDomain());
        holder.getDomainText().setTextColor(item.getWhitelisted() ? 0xFF50C878 : 0xFFFF6666);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Whitelisted rows ignore taps and can be changed back only by the long-press
                // below.
                if (item.getWhitelisted()) return;
                DialogBuilder builder = new DialogBuilder(holder.itemView.getContext());
                DialogParams params = builder.params;
                params.title = "Whitelist Domain?";
                params.message = item.getDomain();
                DialogInterface.OnClickListener blockedDomainClickListener =
                        new BlockedDomainClickListener(DnsAdapter.this, item);
                params.positiveButtonText = "Whitelist";
                params.positiveButtonListener = blockedDomainClickListener;
                params.negativeButtonText = "Cancel";
                builder.create().show();
            }
        });
        // Long-pressing a whitelisted domain blocks it again
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            public final boolean onLongClick(View view) {
                // Returning false on a blocked row leaves the long-press unhandled.
                if (!item.getWhitelisted()) return false;
                item.setWhitelisted(false);
                // onWhitelist is not called here, and the rebind repaints the row red.
                DnsAdapter.this.notifyItemChanged(position);
                Toast.makeText(holder.itemView.getContext(), "Re-blocking " + item.getDomain(), Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    /**
     * Hands only the domain string to onWhitelist and ignores the dialog and button arguments. The
     * item's flag and row color stay as they are unless the callback changes them.
     */
    static void confirmWhitelist(DnsAdapter adapter, BlockedDomain domain, DialogInterface dialogInterface, int which) {
        adapter.onWhitelist.invoke(domain.getDomain());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
