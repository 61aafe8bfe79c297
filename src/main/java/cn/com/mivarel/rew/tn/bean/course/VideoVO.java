/*
 * Holds one video's title, play URL, cover image URL and a delete flag, and converts it to and
 * from a JSON object and an Android Parcel. toJson and fromJson use the same four keys, so an
 * object written by one can be read back by the other. The Parcel Creator reads the fields in
 * exactly the order writeToParcel writes them.
 */
package cn.com.mivarel.rew.tn.bean.course;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class VideoVO implements Parcelable {

    /**
     * Field initializers run before this body, so title and playUrl replace their "" defaults with
     * whatever is passed, null included, while imageUrl stays "" and canDelete stays true until
     * set.
     */
    public VideoVO(String title, String playUrl) {
        this.title = title;
        this.playUrl = playUrl;
    }

    private String title = "";

    private String playUrl = "";

    private String imageUrl = "";

    /**
     * fromJson also falls back to true when the "canDelete" key is absent, so a missing flag means
     * deletable.
     */
    private boolean canDelete = true;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // put declares a checked JSONException; if it is thrown, the trace is printed and the
        // object is returned with only the keys added before the failure.
        try {
            jsonObject.put("playUrl", playUrl);
            jsonObject.put("title", title);
            jsonObject.put("imageUrl", imageUrl);
            jsonObject.put("canDelete", canDelete);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * title and playUrl are required, because getString throws when either key is missing, and a
     * null argument fails too. In both cases the trace is printed and null is returned, so callers
     * must check for null. imageUrl and canDelete are optional and default to "" and true.
     */
    public static VideoVO fromJson(JSONObject jsonObject) {
        VideoVO videoVO = null;
        try {
            videoVO = new VideoVO(jsonObject.getString("title"), jsonObject.getString("playUrl"));
            videoVO.setImageUrl(jsonObject.optString("imageUrl", ""));
            videoVO.setCanDelete(jsonObject.optBoolean("canDelete", true));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoVO;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.title);
        parcel.writeString(this.playUrl);
        parcel.writeString(this.imageUrl);
        // The boolean goes out as a one-element array, so createFromParcel has to read it back
        // into an array of the same length.
        parcel.writeBooleanArray(new boolean[]{this.canDelete});
    }

    public static final Parcelable.Creator<VideoVO> CREATOR = new Creator<VideoVO>() {
        @Override
        public VideoVO createFromParcel(Parcel parcel) {
            // The reads must follow the write order (title, playUrl, imageUrl, then the boolean
            // array), or values land in the wrong fields.
            String title = parcel.readString();
            String playUrl = parcel.readString();
            String imageUrl = parcel.readString();
            // readBooleanArray needs an array whose length matches the stored length, and 1
            // matches the single flag that was written.
            boolean[] booleans = new boolean[1];
            parcel.readBooleanArray(booleans);
            boolean canDelete = booleans[0];
            VideoVO videoVO = new VideoVO(title, playUrl);
            videoVO.setImageUrl(imageUrl);
            videoVO.setCanDelete(canDelete);
            return videoVO;
        }

        @Override
        public VideoVO[] newArray(int i) {
            return new VideoVO[i];
        }
    };


}
