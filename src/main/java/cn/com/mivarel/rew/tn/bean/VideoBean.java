/*
 * Holds a nested server reply about a video and carries one video record between JSON, Gson and
 * Android parcels. Gson fills the beans by matching JSON keys to field names, and the annotation
 * binds the key "new" to each newX field. The outer bean carries status and page-routing values
 * plus one EntityBean. That entity gathers a response block, a VideoEOBean, a SettingEOBean and a
 * list of ImageEOSBean. VideoEOBean is the only type with logic: it copies the same five fields
 * plus newX into and out of a JSONObject, and also into and out of a Parcel, where the read order
 * must follow the write order exactly.
 */
package cn.com.mivarel.rew.tn.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONObject;

/**
 * Top-level envelope for the reply. Fields are bound by name, so renaming a field changes which
 * JSON key feeds it, while renaming a getter or setter has no effect on binding. It has no
 * explicit constructor, so Gson leaves any field whose key is absent at its Java default: null,
 * false or 0.
 */
public class VideoBean {

    private String message;
    private EntityBean entity;
    /**
     * Kept as a String, so a numeric status arrives as text, and any comparison must be against
     * strings.
     */
    private String statusCode;
    /**
     * Typed as Object, so Gson stores whatever JSON value arrives in its generic form: a map, a
     * list, a string, a double or a boolean. Callers must check the runtime type before casting.
     */
    private Object page;
    private String filename;
    private String originalFileName;
    /**
     * Also an Object, with the same generic Gson form as page; null when the key is missing or
     * holds JSON null.
     */
    private Object otherResult;
    private String tabid;
    private String dialogid;
    private String divid;
    private String formid;
    private boolean closeCurrent;
    private String forward;
    /**
     * Bound to the JSON key spelled exactly "forwordConfirm", and its accessors use the same
     * spelling.
     */
    private boolean forwordConfirm;
    private boolean successAlert;
    private String tableid;
    /**
     * The wildcard element type gives Gson no target class, so each element becomes a generic map,
     * list or primitive wrapper.
     */
    private List<?> list;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public Object getOtherResult() {
        return otherResult;
    }

    public void setOtherResult(Object otherResult) {
        this.otherResult = otherResult;
    }

    public String getTabid() {
        return tabid;
    }

    public void setTabid(String tabid) {
        this.tabid = tabid;
    }

    public String getDialogid() {
        return dialogid;
    }

    public void setDialogid(String dialogid) {
        this.dialogid = dialogid;
    }

    public String getDivid() {
        return divid;
    }

    public void setDivid(String divid) {
        this.divid = divid;
    }

    public String getFormid() {
        return formid;
    }

    public void setFormid(String formid) {
        this.formid = formid;
    }

    public boolean isCloseCurrent() {
        return closeCurrent;
    }

    public void setCloseCurrent(boolean closeCurrent) {
        this.closeCurrent = closeCurrent;
    }

    public String getForward() {
        return forward;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public boolean isForwordConfirm() {
        return forwordConfirm;
    }

    public void setForwordConfirm(boolean forwordConfirm) {
        this.forwordConfirm = forwordConfirm;
    }

    public boolean isSuccessAlert() {
        return successAlert;
    }

    public void setSuccessAlert(boolean successAlert) {
        this.successAlert = successAlert;
    }

    public String getTableid() {
        return tableid;
    }

    public void setTableid(String tableid) {
        this.tableid = tableid;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through the result are
     * visible in this bean.
     */
    public List<?> getList() {
        return list;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    /**
     * Groups the payload parts of the reply. Each of its four parts is independent and any of them
     * may be null when the reply omits it.
     */
    public static class EntityBean {

        private ResponseBean response;
        private VideoEOBean videoEO;
        private SettingEOBean settingEO;
        /**
         * Element order is kept as it appears in the JSON array. An empty array gives an empty
         * list, while a missing key leaves this null.
         */
        private List<ImageEOSBean> imageEOS;

        public ResponseBean getResponse() {
            return response;
        }

        public void setResponse(ResponseBean response) {
            this.response = response;
        }

        public VideoEOBean getVideoEO() {
            return videoEO;
        }

        public void setVideoEO(VideoEOBean videoEO) {
            this.videoEO = videoEO;
        }

        public SettingEOBean getSettingEO() {
            return settingEO;
        }

        public void setSettingEO(SettingEOBean settingEO) {
            this.settingEO = settingEO;
        }

        /**
         * Hands out the live list, so callers that sort or filter it change the entity's own copy.
         */
        public List<ImageEOSBean> getImageEOS() {
            return imageEOS;
        }

        public void setImageEOS(List<ImageEOSBean> imageEOS) {
            this.imageEOS = imageEOS;
        }

        /**
         * One image item tied to a component by compName and compId, with a timing window in whole
         * seconds and placement given as strings. beginSecond, endSecond and durationTime are each
         * stored as received, and nothing here links them to one another.
         */
        public static class ImageEOSBean {

            private int id;
            private int entityPK;
            private String compName;
            private int compId;
            /**
             * The declared type has no fields, so only whether a JSON object was present survives
             * binding.
             */
            private QueryConditionBeanXX queryCondition;
            private FieldValueBeanXX fieldValue;
            /**
             * Held as text even though the bean ids are ints, so it keeps whatever form the server
             * sends.
             */
            private String mediaId;
            private String imageUrl;
            private int beginSecond;
            private int endSecond;
            private int durationTime;
            private String clickUrl;
            private String verticalPosition;
            private String horizontalPosition;
            private String advertShowMode;
            /**
             * "new" is a Java keyword and cannot be a field name, so the annotation routes the
             * JSON key "new" into newX. Removing the annotation would make Gson look for a key
             * named "newX" instead.
             */
            @SerializedName("new")
            private boolean newX;
            private boolean deleted;
            /**
             * Raw JSON kept as a plain string, and nothing in this bean parses it.
             */
            private String jsonData;
            /**
             * Untyped like the outer list, so any children arrive as Gson's generic structures.
             */
            private List<?> childElementList;

            public String getAdvertShowMode() {
                return advertShowMode;
            }

            public void setAdvertShowMode(String advertShowMode) {
                this.advertShowMode = advertShowMode;
            }

            public String getHorizontalPosition() {
                return horizontalPosition;
            }

            public void setHorizontalPosition(String horizontalPosition) {
                this.horizontalPosition = horizontalPosition;
            }

            public String getVerticalPosition() {
                return verticalPosition;
            }

            public void setVerticalPosition(String verticalPosition) {
                this.verticalPosition = verticalPosition;
            }

            public String getClickUrl() {
                return clickUrl;
            }

            public void setClickUrl(String clickUrl) {
                this.clickUrl = clickUrl;
            }

            public int getDurationTime() {
                return durationTime;
            }

            public void setDurationTime(int durationTime) {
                this.durationTime = durationTime;
            }

            public int getBeginSecond() {
                return beginSecond;
            }

            public void setBeginSecond(int beginSecond) {
                this.beginSecond = beginSecond;
            }

            public String getMediaId() {
                return mediaId;
            }

            public void setMediaId(String mediaId) {
                this.mediaId = mediaId;
            }

            public int getEndSecond() {
                return endSecond;
            }

            public void setEndSecond(int endSecond) {
                this.endSecond = endSecond;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getCompName() {
                return compName;
            }

            public void setCompName(String compName) {
                this.compName = compName;
            }

            public int getCompId() {
                return compId;
            }

            public void setCompId(int compId) {
                this.compId = compId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public FieldValueBeanXX getFieldValue() {
                return fieldValue;
            }

            public void setFieldValue(FieldValueBeanXX fieldValue) {
                this.fieldValue = fieldValue;
            }

            public boolean isNewX() {
                return newX;
            }

            public void setNewX(boolean newX) {
                this.newX = newX;
            }

            public int getEntityPK() {
                return entityPK;
            }

            public void setEntityPK(int entityPK) {
                this.entityPK = entityPK;
            }

            public boolean isDeleted() {
                return deleted;
            }

            public void setDeleted(boolean deleted) {
                this.deleted = deleted;
            }

            public QueryConditionBeanXX getQueryCondition() {
                return queryCondition;
            }

            public void setQueryCondition(QueryConditionBeanXX queryCondition) {
                this.queryCondition = queryCondition;
            }

            public String getJsonData() {
                return jsonData;
            }

            public void setJsonData(String jsonData) {
                this.jsonData = jsonData;
            }

            public List<?> getChildElementList() {
                return childElementList;
            }

            public void setChildElementList(List<?> childElementList) {
                this.childElementList = childElementList;
            }

            /**
             * Has no fields, so any keys inside the matching JSON object are dropped and an empty
             * instance is created.
             */
            public static class QueryConditionBeanXX {
            }

            /**
             * Also empty: the fieldValue object is reduced to an instance with no data.
             */
            public static class FieldValueBeanXX {
            }
        }

        /**
         * Player settings for one component, kept separate from the video record itself. Its flags
         * default to false and its numbers to 0 when the reply leaves them out, because the class
         * has only the implicit no-arg constructor.
         */
        public static class SettingEOBean {

            private int id;
            private int entityPK;
            private String compName;
            private int compId;
            private QueryConditionBeanX queryCondition;
            private FieldValueBeanX fieldValue;
            /**
             * An integer as sent, with no unit conversion or bounds check applied in this bean.
             */
            private int startTime;
            private int minBufferLength;
            private String mediaId;
            private String logoUrl;
            private boolean autoStart;
            private boolean repeat;
            private boolean showCaption;
            private boolean showMarquee;
            private String marqueeText;
            /**
             * Despite the name, this is only an on/off flag; it stores no speed value.
             */
            private boolean playRate;
            private boolean showList;
            /**
             * Stored as a raw int with no clamping, so any range the player needs must be enforced
             * by whoever reads it.
             */
            private int volume;
            /**
             * Same keyword workaround as in the image bean: JSON "new" lands in newX.
             */
            @SerializedName("new")
            private boolean newX;
            private boolean deleted;
            private String jsonData;
            private List<?> childElementList;

            public int getStartTime() {
                return startTime;
            }

            public void setStartTime(int startTime) {
                this.startTime = startTime;
            }

            public int getMinBufferLength() {
                return minBufferLength;
            }

            public void setMinBufferLength(int minBufferLength) {
                this.minBufferLength = minBufferLength;
            }

            public String getMediaId() {
                return mediaId;
            }

            public void setMediaId(String mediaId) {
                this.mediaId = mediaId;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public boolean isAutoStart() {
                return autoStart;
            }

            public void setAutoStart(boolean autoStart) {
                this.autoStart = autoStart;
            }

            public boolean isRepeat() {
                return repeat;
            }

            public void setRepeat(boolean repeat) {
                this.repeat = repeat;
            }

            public boolean isShowCaption() {
                return showCaption;
            }

            public void setShowCaption(boolean showCaption) {
                this.showCaption = showCaption;
            }

            public boolean isShowMarquee() {
                return showMarquee;
            }

            public void setShowMarquee(boolean showMarquee) {
                this.showMarquee = showMarquee;
            }

            public String getMarqueeText() {
                return marqueeText;
            }

            public void setMarqueeText(String marqueeText) {
                this.marqueeText = marqueeText;
            }

            public boolean isPlayRate() {
                return playRate;
            }

            public void setPlayRate(boolean playRate) {
                this.playRate = playRate;
            }

            public boolean isShowList() {
                return showList;
            }

            public void setShowList(boolean showList) {
                this.showList = showList;
            }

            public int getVolume() {
                return volume;
            }

            public void setVolume(int volume) {
                this.volume = volume;
            }

            public String getCompName() {
                return compName;
            }

            public void setCompName(String compName) {
                this.compName = compName;
            }

            public int getCompId() {
                return compId;
            }

            public void setCompId(int compId) {
                this.compId = compId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public FieldValueBeanX getFieldValue() {
                return fieldValue;
            }

            public void setFieldValue(FieldValueBeanX fieldValue) {
                this.fieldValue = fieldValue;
            }

            public boolean isNewX() {
                return newX;
            }

            public void setNewX(boolean newX) {
                this.newX = newX;
            }

            public int getEntityPK() {
                return entityPK;
            }

            public void setEntityPK(int entityPK) {
                this.entityPK = entityPK;
            }

            public boolean isDeleted() {
                return deleted;
            }

            public void setDeleted(boolean deleted) {
                this.deleted = deleted;
            }

            public QueryConditionBeanX getQueryCondition() {
                return queryCondition;
            }

            public void setQueryCondition(QueryConditionBeanX queryCondition) {
                this.queryCondition = queryCondition;
            }

            public String getJsonData() {
                return jsonData;
            }

            public void setJsonData(String jsonData) {
                this.jsonData = jsonData;
            }

            public List<?> getChildElementList() {
                return childElementList;
            }

            public void setChildElementList(List<?> childElementList) {
                this.childElementList = childElementList;
            }

            /**
             * The single X suffix keeps this nested type distinct from the XX version in the image
             * bean, and both have no fields.
             */
            public static class QueryConditionBeanX {
            }

            public static class FieldValueBeanX {
            }
        }

        /**
         * The video record handed between screens. Gson can fill every field listed below, but
         * toJson, fromJson and the parcel methods carry only title, playUrl, thumbnailUrl,
         * durationInSeconds, type and newX. Any other field is lost after a round trip through
         * either form.
         */
        public static class VideoEOBean implements Parcelable{

            /**
             * The only constructor, so the class has no no-arg constructor. Gson can still create
             * instances without running it. Objects built here start with newX false and every
             * field not passed in left at null or 0.
             */
            public VideoEOBean(String title, String playUrl, String thumbnailUrl, int durationInSeconds, String type) {
                this.title = title;
                this.playUrl = playUrl;
                this.thumbnailUrl = thumbnailUrl;
                this.durationInSeconds = durationInSeconds;
                this.type = type;
            }

            private int id;
            private int entityPK;
            private String compName;
            private int compId;
            /**
             * A plain string in whatever format the server sends; nothing here parses it as a
             * date.
             */
            private String createTime;
            private String createAccount;
            private String mediaId;
            /**
             * Stored in an int, so sizes are limited to 2,147,483,647 bytes.
             */
            private int sizeInBytes;
            private int sourceSizeInBytes;
            private String sourceExtension;
            private String title;
            private String description;
            private int durationInSeconds;
            private String publishTime;
            private String transcodingPresetGroupName;
            private String status;
            private String type;
            private String thumbnailUrl;
            private String playUrl;
            /**
             * Maps JSON "new" to newX. In this class the same flag is written out as "canDelete"
             * by toJson and in the parcel.
             */
            @SerializedName("new")
            private boolean newX;
            private boolean deleted;
            private String jsonData;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getSourceExtension() {
                return sourceExtension;
            }

            public void setSourceExtension(String sourceExtension) {
                this.sourceExtension = sourceExtension;
            }

            public int getSourceSizeInBytes() {
                return sourceSizeInBytes;
            }

            public void setSourceSizeInBytes(int sourceSizeInBytes) {
                this.sourceSizeInBytes = sourceSizeInBytes;
            }

            public int getDurationInSeconds() {
                return durationInSeconds;
            }

            public void setDurationInSeconds(int durationInSeconds) {
                this.durationInSeconds = durationInSeconds;
            }

            public String getTranscodingPresetGroupName() {
                return transcodingPresetGroupName;
            }

            public void setTranscodingPresetGroupName(String transcodingPresetGroupName) {
                this.transcodingPresetGroupName = transcodingPresetGroupName;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public void setThumbnailUrl(String thumbnailUrl) {
                this.thumbnailUrl = thumbnailUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateAccount() {
                return createAccount;
            }

            public void setCreateAccount(String createAccount) {
                this.createAccount = createAccount;
            }

            public String getMediaId() {
                return mediaId;
            }

            public void setMediaId(String mediaId) {
                this.mediaId = mediaId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getSizeInBytes() {
                return sizeInBytes;
            }

            public void setSizeInBytes(int sizeInBytes) {
                this.sizeInBytes = sizeInBytes;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getPlayUrl() {
                return playUrl;
            }

            public void setPlayUrl(String playUrl) {
                this.playUrl = playUrl;
            }

            public String getCompName() {
                return compName;
            }

            public void setCompName(String compName) {
                this.compName = compName;
            }

            public int getCompId() {
                return compId;
            }

            public void setCompId(int compId) {
                this.compId = compId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public boolean isNewX() {
                return newX;
            }

            public void setNewX(boolean newX) {
                this.newX = newX;
            }

            public int getEntityPK() {
                return entityPK;
            }

            public void setEntityPK(int entityPK) {
                this.entityPK = entityPK;
            }

            public boolean isDeleted() {
                return deleted;
            }

            public void setDeleted(boolean deleted) {
                this.deleted = deleted;
            }

            public String getJsonData() {
                return jsonData;
            }

            public void setJsonData(String jsonData) {
                this.jsonData = jsonData;
            }

            /**
             * Builds a JSONObject from six fields, renaming three of them: playUrl becomes "url",
             * thumbnailUrl becomes "imageUrl" and newX becomes "canDelete". JSONObject.put with a
             * null value removes the key rather than storing null. So a record with a null playUrl
             * produces no "url" key, and fromJson would then return null for it.
             */
            public JSONObject toJson() {

                JSONObject video = new JSONObject();
                try {
                    video.put("url", playUrl);
                    video.put("title", title);
                    video.put("imageUrl", thumbnailUrl);
                    // The flag's external name differs from both the JSON key "new" and the field
                    // name. fromJson reads it back under this same key, so the two methods must
                    // keep the name in step.
                    video.put("canDelete", newX);
                    video.put("durationInSeconds", durationInSeconds);
                    video.put("type", type);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                return video;
            }

            /**
             * Rebuilds a record from the shape toJson writes. Five keys are required through
             * getString and getInt. If any is missing, or the argument is null, the exception is
             * caught before the constructor finishes, and the method returns null. Callers must
             * therefore handle a null result.
             */
            public static VideoEOBean fromJson(JSONObject jsonObject) {
                VideoEOBean video = null;
                try {
                    // All five reads run before the constructor is called, so one bad key leaves
                    // video null rather than partly built.
                    video = new VideoEOBean(jsonObject.getString("title"),
                            jsonObject.getString("url"),
                            jsonObject.getString("imageUrl"),
                            jsonObject.getInt("durationInSeconds"),
                            jsonObject.getString("type"));
                    video.setThumbnailUrl(jsonObject.optString("imageUrl", ""));
                    // canDelete is optional here and defaults to true. For example, the input
                    // {"title":"a","url":"u","imageUrl":"i","durationInSeconds":30,"type":"t"}
                    // yields newX true. A record built directly with the constructor starts with
                    // newX false.
                    video.setNewX(jsonObject.optBoolean("canDelete", true));
                }catch (Exception e){
                    e.printStackTrace();
                }
                return video;
            }

            /**
             * The Android creator used to rebuild records from a Parcel. It reads values in the
             * same order writeToParcel writes them: title, playUrl, thumbnailUrl,
             * durationInSeconds, type, then the flag. Reordering either side without the other
             * would put values into the wrong fields.
             */
            public static final Parcelable.Creator<VideoEOBean> CREATOR = new Creator<VideoEOBean>() {
                @Override
                public VideoEOBean createFromParcel(Parcel source) {

                    // Each readString takes the next value in the parcel, so these five lines must
                    // stay in this exact order.
                    String title = source.readString();
                    String playUrl = source.readString();
                    String thumbnailUrl = source.readString();
                    int durationInSeconds = source.readInt();
                    String type = source.readString();
                    // The array length must match the one written, which is one element.
                    // Parcel.readBooleanArray throws when the stored length differs from the array
                    // passed in.
                    boolean []booleans = new boolean[1];
                    source.readBooleanArray(booleans);
                    VideoEOBean video = new VideoEOBean(title, playUrl, thumbnailUrl, durationInSeconds, type);
                    video.setThumbnailUrl(thumbnailUrl);
                    // Restores the flag written as the only element of the boolean array; fields
                    // never written stay at their defaults.
                    video.setNewX(booleans[0]);
                    return video;
                }

                // Required by Parcelable.Creator; it returns an array with every slot null.
                @Override
                public VideoEOBean[] newArray(int size) {
                    return new VideoEOBean[size];
                }
            };

            /**
             * Returns 0 because the parcel holds only strings, ints and booleans, with no file
             * descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the same six values that toJson exports, in the order createFromParcel reads
             * them. A new field must be added at the same position on both sides, or every later
             * read will be shifted.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {

                dest.writeString(title);
                dest.writeString(playUrl);
                dest.writeString(thumbnailUrl);
                dest.writeInt(durationInSeconds);
                dest.writeString(type);
                // The flag goes out as a one-element boolean array, which is why the reader
                // allocates boolean[1].
                dest.writeBooleanArray(new boolean[]{newX});
            }
        }

        /**
         * The response section of the reply: status, timestamps, an error value, size and duration
         * details, HTTP-style metadata, and lists of play URLs and thumbnails.
         */
        public static class ResponseBean {

            private AttributesBean attributes;
            private String status;
            /**
             * Held as an Object, so an error body arrives as Gson's generic map or string, and
             * null means the key was absent or JSON null.
             */
            private Object error;
            private String transcodingPresetGroupName;
            private MetaBean meta;
            private String createTime;
            private String mediaId;
            private String publishTime;
            private MetadataBean metadata;
            private List<PlayableUrlListBean> playableUrlList;
            /**
             * Thumbnail addresses as plain strings in the order the JSON array gives them.
             */
            private List<String> thumbnailList;

            public AttributesBean getAttributes() {
                return attributes;
            }

            public void setAttributes(AttributesBean attributes) {
                this.attributes = attributes;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public Object getError() {
                return error;
            }

            public void setError(Object error) {
                this.error = error;
            }

            public String getTranscodingPresetGroupName() {
                return transcodingPresetGroupName;
            }

            public void setTranscodingPresetGroupName(String transcodingPresetGroupName) {
                this.transcodingPresetGroupName = transcodingPresetGroupName;
            }

            public MetaBean getMeta() {
                return meta;
            }

            public void setMeta(MetaBean meta) {
                this.meta = meta;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getMediaId() {
                return mediaId;
            }

            public void setMediaId(String mediaId) {
                this.mediaId = mediaId;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            /**
             * Declared after its accessors, but placement does not matter for binding: Gson still
             * fills it from the key "source".
             */
            private String source;

            public MetadataBean getMetadata() {
                return metadata;
            }

            public void setMetadata(MetadataBean metadata) {
                this.metadata = metadata;
            }

            public List<PlayableUrlListBean> getPlayableUrlList() {
                return playableUrlList;
            }

            public void setPlayableUrlList(List<PlayableUrlListBean> playableUrlList) {
                this.playableUrlList = playableUrlList;
            }

            public List<String> getThumbnailList() {
                return thumbnailList;
            }

            public void setThumbnailList(List<String> thumbnailList) {
                this.thumbnailList = thumbnailList;
            }

            /**
             * Descriptive text fields nested under "attributes", with the same names as fields on
             * VideoEOBean but stored separately.
             */
            public static class AttributesBean {

                private String description;
                private String sourceExtension;
                private String title;

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getSourceExtension() {
                    return sourceExtension;
                }

                public void setSourceExtension(String sourceExtension) {
                    this.sourceExtension = sourceExtension;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            /**
             * Numeric details nested under "meta". These are bound only into this bean and are not
             * copied into VideoEOBean.
             */
            public static class MetaBean {

                /**
                 * Byte counts held in int, with the same 2,147,483,647 upper bound as the video
                 * record.
                 */
                private int sourceSizeInBytes;
                private int durationInSeconds;
                private int sizeInBytes;

                public int getSourceSizeInBytes() {
                    return sourceSizeInBytes;
                }

                public void setSourceSizeInBytes(int sourceSizeInBytes) {
                    this.sourceSizeInBytes = sourceSizeInBytes;
                }

                public int getDurationInSeconds() {
                    return durationInSeconds;
                }

                public void setDurationInSeconds(int durationInSeconds) {
                    this.durationInSeconds = durationInSeconds;
                }

                public int getSizeInBytes() {
                    return sizeInBytes;
                }

                public void setSizeInBytes(int sizeInBytes) {
                    this.sizeInBytes = sizeInBytes;
                }
            }

            /**
             * Stores header-like values from the response as plain strings and ints. Two fields
             * are typed Object and so take Gson's generic form.
             */
            public static class MetadataBean {

                private String location;
                private String contentEncoding;
                private String date;
                private int contentLength;
                /**
                 * An Object, so a date string stays a String and a number arrives as a Double.
                 */
                private Object lastModified;
                private String contentType;
                private String server;
                private String transferEncoding;
                /**
                 * Bound to the JSON key "eTag"; the accessors capitalise it as getETag and
                 * setETag.
                 */
                private String eTag;
                private String contentMd5;
                private String contentRange;
                private String bceContentSha256;
                private String contentDisposition;
                private Object expires;
                private String bceRequestId;

                public String getLocation() {
                    return location;
                }

                public void setLocation(String location) {
                    this.location = location;
                }

                public String getContentEncoding() {
                    return contentEncoding;
                }

                public void setContentEncoding(String contentEncoding) {
                    this.contentEncoding = contentEncoding;
                }

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public int getContentLength() {
                    return contentLength;
                }

                public void setContentLength(int contentLength) {
                    this.contentLength = contentLength;
                }

                public Object getLastModified() {
                    return lastModified;
                }

                public void setLastModified(Object lastModified) {
                    this.lastModified = lastModified;
                }

                public String getContentType() {
                    return contentType;
                }

                public void setContentType(String contentType) {
                    this.contentType = contentType;
                }

                public String getServer() {
                    return server;
                }

                public void setServer(String server) {
                    this.server = server;
                }

                public String getTransferEncoding() {
                    return transferEncoding;
                }

                public void setTransferEncoding(String transferEncoding) {
                    this.transferEncoding = transferEncoding;
                }

                public String getETag() {
                    return eTag;
                }

                public void setETag(String eTag) {
                    this.eTag = eTag;
                }

                public String getContentMd5() {
                    return contentMd5;
                }

                public void setContentMd5(String contentMd5) {
                    this.contentMd5 = contentMd5;
                }

                public String getContentRange() {
                    return contentRange;
                }

                public void setContentRange(String contentRange) {
                    this.contentRange = contentRange;
                }

                public String getBceContentSha256() {
                    return bceContentSha256;
                }

                public void setBceContentSha256(String bceContentSha256) {
                    this.bceContentSha256 = bceContentSha256;
                }

                public String getContentDisposition() {
                    return contentDisposition;
                }

                public void setContentDisposition(String contentDisposition) {
                    this.contentDisposition = contentDisposition;
                }

                public Object getExpires() {
                    return expires;
                }

                public void setExpires(Object expires) {
                    this.expires = expires;
                }

                public String getBceRequestId() {
                    return bceRequestId;
                }

                public void setBceRequestId(String bceRequestId) {
                    this.bceRequestId = bceRequestId;
                }
            }

            /**
             * One playable variant, pairing a preset name with its URL. Entries keep the order of
             * the JSON array.
             */
            public static class PlayableUrlListBean {

                private String transcodingPresetName;
                private String url;

                public String getTranscodingPresetName() {
                    return transcodingPresetName;
                }

                public void setTranscodingPresetName(String transcodingPresetName) {
                    this.transcodingPresetName = transcodingPresetName;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }



}
