/*
 * Plain public-field holder: id and leanMinute are boxed and may be null, type defaults to 0.
 */
package cn.com.mivarel.rew.tn.bean.homepage;

public class CustomType {
    public String name;
    public String typeName;
    public String coverImageUrl;
    public String coverImageUrl2;
    public String coverImageUrl3;
    public Long id;
    public Integer leanMinute;
    public int type;

}
