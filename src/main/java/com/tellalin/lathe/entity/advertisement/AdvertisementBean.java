package com.tellalin.lathe.entity.advertisement;

/**
 * One advertisement: picture url, and the title and link opened on a click.
 */
public class AdvertisementBean {

    private String title;
    private String pic;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
