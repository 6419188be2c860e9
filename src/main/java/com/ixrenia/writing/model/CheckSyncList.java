/*
 * Two lists of MWriting records, one to upload and one to download.
 */
package com.ixrenia.writing.model;

import java.util.List;

public class CheckSyncList {
    /** 需要上传的数据 **/
    public List<MWriting> uploadStatusList;
    /** 需要下载的数据 **/
    public List<MWriting> downloadStatusList;
}
