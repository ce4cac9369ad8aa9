/*
 * Holds one help entry: a name, a file URL and a description, all set by the constructor and each
 * replaceable through its setter.
 */
package cn.valnetia.smart.cert.manager.bean;

public class HelpInfo {
    private String name;
    private String fileUrl;
    private String describe;

    /**
     * Stores the arguments as given; null values are kept as they are.
     */
    public HelpInfo(String name, String fileUrl, String describe) {
        this.name = name;
        this.fileUrl = fileUrl;
        this.describe = describe;
    }

    public String getDescribe() {
        return describe;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getName() {
        return name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
