/*
 * Shows image paths or addresses from a caller's list as thumbnails, loading each one with Glide
 * and showing a placeholder when loading fails. The adapter keeps the caller's list reference
 * instead of copying it, so changes the caller makes to that list appear after the matching notify
 * call.
 */
package cn.com.mivarel.rew.tn.homepagemodile.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.mivarel.rew.tn.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 发表文章时选择的图片（最后一张为添加图片的按钮）
 */
public class PostArticleImgAdapter extends RecyclerView.Adapter<PostArticleImgAdapter.ImgHolder> {

    private Context context;
    /**
     * Shared with the caller, not copied; a null list shows no items.
     */
    private List<String> images;

    public PostArticleImgAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_post_article_img, parent, false);
        return new ImgHolder(view);
    }

    @Override
    public void onBindViewHolder(ImgHolder holder, int position) {
        // A failed load shows the no_picture image instead of leaving the cell blank.
        Glide.with(context).load(images.get(position)).error(R.mipmap.no_picture).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    class ImgHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ImgHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.post_article_img);
        }
    }
}
