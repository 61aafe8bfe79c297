/*
 * Lists FileVO entries as checkable rows for selection. Each row shows the entry's name and an
 * icon chosen from whether it is a folder, its type and, for FILE entries, its source extension.
 * Check states live in a parallel list of Booleans supplied by the caller and indexed like the
 * file list, and each tap is written back into it. A counter of checked folders drives the shared
 * EditFileActivity instance: while at least one folder is checked it calls initVisible, otherwise
 * initGone. onnotify swaps both lists and redraws every row.
 */
package cn.com.mivarel.rew.tn.skydrivemodule.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.drivebean.FileVO;
import cn.com.mivarel.rew.tn.skydrivemodule.EditFileActivity;

import java.util.ArrayList;
import java.util.List;

public class EditFileAdapter extends RecyclerView.Adapter<EditFileAdapter.ViewHolder> implements View.OnClickListener {

    private List<FileVO> listStr;
    /**
     * Must have at least as many entries as listStr, since onBindViewHolder reads
     * cklist.get(position) for every row.
     */
    private List<Boolean> cklist = new ArrayList<>();
    /**
     * Positions checked by tapping; onBindViewHolder clears it whenever any row is bound, so it
     * only holds taps made since the last bind.
     */
    private List<Integer> loaclist = new ArrayList<>();
    private List<FileVO> listFile = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Number of folder rows currently checked through this adapter: a tap that checks a folder
     * adds one, and a tap that unchecks one subtracts one.
     */
    private int index = 0;


    public EditFileAdapter(Context context, List<FileVO> listStr, List<Boolean> list) {
        this.layoutInflater =
                LayoutInflater.from(context);
        this.context = context;
        this.listStr = listStr;
        this.cklist = list;
    }

    private OnItemClickListener clickListener = null;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Both lists are replaced together so they stay aligned by position.
     */
    public void onnotify(Context context, List<FileVO> listStr, List<Boolean> list) {
        this.context = context;
        this.listStr = listStr;
        this.cklist = list;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = layoutInflater.inflate(R.layout.edit_file_item, parent, false);

        EditFileAdapter.ViewHolder viewHolder = new EditFileAdapter.ViewHolder(view);
        view.setOnClickListener(this);

        return viewHolder;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox fileCheck;
        TextView title;
        RelativeLayout layoutCourse;

        public ViewHolder(View view) {
            super(view);
            fileCheck = (CheckBox) view.findViewById(R.id.edit_file_ck);
            title = (TextView) view.findViewById(R.id.edit_file_tile);
            layoutCourse = (RelativeLayout) view.findViewById(R.id.edit_file_layout);
        }
    }


    @Override
    public void onBindViewHolder(final EditFileAdapter.ViewHolder holder, final int position) {
        if (listStr.size() != 0) {
            // A row with a null name keeps the text and icon of the recycled holder it reuses.
            if (listStr.get(position).getName() != null) {
                holder.title.setText(listStr.get(position).getName());

                Log.e("listStr", "listStr " + listStr.get(position).getName());

                if (listStr.get(position).getDir()) {
                    // setCompoundDrawables draws nothing unless bounds are set, so each icon's
                    // bounds are first set to its intrinsic size.
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.paper);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    holder.title.setCompoundDrawables(drawable, null, null, null);
                } else {
                    // Every non-folder entry must carry metadata here, since its extension is read
                    // before its type is checked.
                    String strType = listStr.get(position).getMetaEO().getSourceExtension();
                    // Set first as the fallback for every non-folder row, so an entry whose type
                    // is none of the six handled below keeps this icon.
                    Drawable unknown = context.getResources().getDrawable(R.mipmap.unknownpaper);
                    unknown.setBounds(0, 0, unknown.getIntrinsicWidth(), unknown.getIntrinsicHeight());
                    holder.title.setCompoundDrawables(unknown, null, null, null);

                    // FILE items with an extension other than the four listed show the unknown-file
                    // icon.
                    if (listStr.get(position).getType().equals("FILE")) {
                        // Extensions are compared exactly and case-sensitively, so "Word" or
                        // "docx" match none of these branches.
                        if (strType.equals("word")) {
                            Drawable drawable = context.getResources().getDrawable(R.mipmap.word);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            holder.title.setCompoundDrawables(drawable, null, null, null);

                        } else if (strType.equals("pptx") || strType.equals("ppt")) {
                            Drawable drawable = context.getResources().getDrawable(R.mipmap.ppt);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            holder.title.setCompoundDrawables(drawable, null, null, null);

                        } else if (strType.equals("excel")) {
                            Drawable drawable = context.getResources().getDrawable(R.mipmap.excel_icon);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            holder.title.setCompoundDrawables(drawable, null, null, null);

                        } else if (strType.equals("pdf")) {
                            Drawable drawable = context.getResources().getDrawable(R.mipmap.pdf);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            holder.title.setCompoundDrawables(drawable, null, null, null);

                        }
                    } else if (listStr.get(position).getType().equals("IMAGE")) {
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.picture);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        holder.title.setCompoundDrawables(drawable, null, null, null);

                    } else if (listStr.get(position).getType().equals("VIDEO")) {
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.video);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        holder.title.setCompoundDrawables(drawable, null, null, null);

                    } else if (listStr.get(position).getType().equals("AUDIO")) {
                        Drawable drawable = context.getResources().getDrawable(R.drawable.voice_icon);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        holder.title.setCompoundDrawables(drawable, null, null, null);

                    } else if (listStr.get(position).getType().equals("NOTE")) {
                        Drawable drawable = context.getResources().getDrawable(R.drawable.note_images);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        holder.title.setCompoundDrawables(drawable, null, null, null);

                    } else if (listStr.get(position).getType().equals("OTHER")) {
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.unknownpaper);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        holder.title.setCompoundDrawables(drawable, null, null, null);

                    }
                }
            }
        }
        loaclist.clear();
        // Restores this row's stored state, since a recycled CheckBox still shows the state of the
        // row it last displayed.
        holder.fileCheck.setChecked(cklist.get(position));

        // An OnClickListener fires only on user taps, not on the setChecked call above, so the
        // counter changes only through taps.
        holder.fileCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the new state back into the caller's check list at the bind-time
                // position, so the caller reads selections from the same list it passed in.
                cklist.set(position, ((CheckBox) v).isChecked());

                if (((CheckBox) v).isChecked()) {
                    loaclist.add(position);

                    // Only folders count: checking two folders and one file gives index 2 and
                    // calls initVisible; unchecking both folders brings it back to 0 and calls
                    // initGone, even though the file stays checked.
                    if (listStr.get(position).getDir()) {
                        index++;
                    }

                } else {
                    if (listStr.get(position).getDir()) {
                        index--;
                    }
                }
                if (index > 0) {
                    // Goes through the static EditFileActivity.editFileActivity, so that activity
                    // must have set it before any checkbox is tapped.
                    EditFileActivity.editFileActivity.initVisible();
                } else {
                    EditFileActivity.editFileActivity.initGone();
                }
            }
        });

        // Attached only if setClickListener was called before binding; the position reported is
        // the one captured at bind time.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listStr == null ? 0 : listStr.size();
    }

    // 定义按钮点击回调接口
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

}
