package cn.valnetia.smart.cert.manager.bean;

/**
 * One notice of the message list: its title, date text, body and whether it has been read.
 */
public class MessageInfo {
    private String title;
    private String date;
    private String content;
    private boolean read;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public boolean isRead() {
        return read;
    }
}
