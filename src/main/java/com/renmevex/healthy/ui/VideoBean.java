/*
 * Plain holder of a video's name and cover-picture value; both are strings that stay null until a
 * setter fills them.
 */
package com.renmevex.healthy.ui;

/**
 * One entry of the server's video list.
 */
public class VideoBean {

    private String name;
    private String video_cover_picture;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVideo_cover_picture() {
        return video_cover_picture;
    }

    public void setVideo_cover_picture(String video_cover_picture) {
        this.video_cover_picture = video_cover_picture;
    }
}
