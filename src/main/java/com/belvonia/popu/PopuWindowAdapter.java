/*
 * RecyclerView adapter that shows each ValuesBean as a CheckBox labelled with its name and ticked
 * from its checked flag. A click first clears the checked flag on every bean, then passes the
 * clicked view, tagged with its bean, to the registered OnClickLisetener, and finally rebinds all
 * rows so the boxes match the beans. The list reference is kept as given, so changes the owner
 * makes to it appear after a notify.
 */
package com.belvonia.popu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvonia.R;
import com.belvonia.model.ValuesBean;

import java.util.ArrayList;
import java.util.List;

public class PopuWindowAdapter extends RecyclerView.Adapter {
    List<ValuesBean> list;
    private LayoutInflater inflater;
    private Context mContext;

    private OnClickLisetener onClickLisetener;

    public void setOnClickLisetener(OnClickLisetener onClickLisetener) {
        this.onClickLisetener = onClickLisetener;
    }

    public PopuWindowAdapter(Context mContext, List<ValuesBean> list) {
        this.mContext = mContext;
        this.list = list;
        // A null list becomes an empty one so getItemCount and binding always have a list to read.
        if(this.list==null)
            this.list = new ArrayList<>();
        inflater = LayoutInflater.from(mContext);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the item root's layout params from XML are not
        // applied.
        View view = inflater.inflate(R.layout.dialogui_popu_option_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.textView.setText(list.get(i).getName());
        // The bean rides on the view's tag, which is how the listener learns which item was
        // chosen.
        holder.textView.setTag(list.get(i));
        holder.textView.setChecked(list.get(i).isChecked());
        holder.textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                for (ValuesBean dictionary: list) {
                    dictionary.setChecked(false);
                }
                // Runs after all flags are cleared, so whatever the listener sets on the tagged
                // bean survives the rebind; a listener must be set before any click because it is
                // called directly.
                onClickLisetener.onClick(v);
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids follow position rather than item identity.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.customui_item_text);
        }
    }

    public interface OnClickLisetener {
        void onClick(View v);
    }
}
