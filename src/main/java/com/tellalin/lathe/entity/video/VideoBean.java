/*
 * Plain holder for one video row with getters and setters only, shared by the three video list
 * replies.
 */
package com.tellalin.lathe.entity.video;

/**
 * One video of /video/getList, /video/collect/mine and /mine/getVideoList: its file and cover,
 * description (title), poster and whether the viewer has collected it.
 */
public class VideoBean {

    private String id;
    /**
     * videoUrl and videoPic are stored as given; either is null when absent.
     */
    private String videoUrl;
    private String videoPic;
    private String title;
    private String userName;
    /**
     * collect is a primitive boolean, so a reply without it reads as false; setCollect changes
     * only this object.
     */
    private boolean collect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
