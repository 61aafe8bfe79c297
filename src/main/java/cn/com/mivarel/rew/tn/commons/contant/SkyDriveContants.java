/*
 * Network-drive URLs under rest/au/netFile for listing directories and files, capacity, folder
 * creation, whole and sliced upload, upload records, existence checks, download, favorites, notes,
 * batch delete, sharing and moving. The isCompany query flag picks the drive: 1 for company and 0
 * for personal. The folder-listing variants end in parentId= so that a folder id is appended.
 * DRIVE_URL lists without the flag, so the caller supplies the query. COLLECTION_DELETE_URL ends
 * in "/" for an appended id, and DRIVE_FILE_URL ends in fileId=, while DOWN_LOAD_URL is the same
 * download path without that query.
 */
package cn.com.mivarel.rew.tn.commons.contant;

import static cn.com.mivarel.rew.tn.commons.contant.BaseUrl.BASE_URL;

public class SkyDriveContants {


    //    企业网盘
    public static final String COMPANY_DRIVE_URL = BASE_URL + "rest/au/netFile/file/directory/listDirAndFile?isCompany=1";
    //    个人网盘
    public static final String PERSONAL_DRIVE_URL = BASE_URL + "rest/au/netFile/file/directory/listDirAndFile?isCompany=0";
//    企业网盘文件夹详情
    public static final String FOLDER_COMPANY_URL=BASE_URL + "rest/au/netFile/file/directory/listDirAndFile?isCompany=1&parentId=";
//    个人网盘文件夹详情
    public static final String FOLDER_PERSONAL_URL=BASE_URL + "rest/au/netFile/file/directory/listDirAndFile?isCompany=0&parentId=";
//    当前存储容量地址
    public static final String CAPACITY_URL=BASE_URL+"rest/au/netFile/capacity/storageCapacity/getCurtStorage";
//    左上角创建文件
    public static final String COMPANY_CREATE_FOLDER=BASE_URL+"rest/au/netFile/file/directory/save?isCompany=1";
    /**
     * Same save path as the company variant, differing only in isCompany=0.
     */
    public static final String PERSONAL_CREATE_FOLDER=BASE_URL+"rest/au/netFile/file/directory/save?isCompany=0";
//    上传(未分片)
    public static final String UPLOAD_URL=BASE_URL+"rest/au/netFile/file/file/uploadFile";
    /**
     * Sliced counterpart of UPLOAD_URL; the two share the file path and differ only in the last
     * segment.
     */
    public static final String UPLOAD_SLICE_URL=BASE_URL+"rest/au/netFile/file/file/uploadSliceFile";
//    保存上传文件记录
    public static final String UPLOAD_SAVE_URL=BASE_URL+"rest/au/netFile/file/file/save";
//    判断文件是否存在
    public static final String UPLOAD_EXISTS_URL=BASE_URL+"rest/au/netFile/file/file/checkFileExists";
//    下载的地址
    public static final String DOWN_LOAD_URL=BASE_URL+ "rest/au/netFile/file/file/downloadFile";
//    收藏分页查询地址
    public static final String PAGE_COLLECTION_URL=BASE_URL+ "rest/au/netFile/file/favorite/page";
//    收藏列表查询地址
    public static final String LIST_COLLECTION_URL=BASE_URL+ "rest/au/netFile/file/favorite/list";
//    收藏保存地址
    public static final String COLLECTION_SAVE_URL=BASE_URL+"rest/au/netFile/file/favorite/save";
//    收藏删除地址
    public static final String COLLECTION_DELETE_URL=BASE_URL+"rest/au/netFile/file/favorite/delete/";
//   新建记事保存地址
    public static final String SAVE_NOTE=BASE_URL+"rest/au/netFile/file/file/saveNote";
//  目录与文件批量删除地址
    public static final String DELETE_DIR_FILE=BASE_URL+"rest/au/netFile/file/directory/deleteDirsAndFiles";
//    分享保存查询地址
    public static final String FILE_SHARE_URL=BASE_URL+"rest/au/netFile/share/fileShareRecord/getShareData";
//    收藏移动到地址
    public static final String MOVE_TO_URL=BASE_URL+"rest/au/netFile/file/directory/removeTo";
//    下载的地址
    public static final String DRIVE_FILE_URL=BASE_URL + "rest/au/netFile/file/file/downloadFile?fileId=";
//    个人网盘主页面搜索框地址
    public static final String DRIVE_URL=BASE_URL + "rest/au/netFile/file/directory/listDirAndFile";

}
