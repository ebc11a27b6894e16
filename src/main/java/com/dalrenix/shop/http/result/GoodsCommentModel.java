/*
 * Models one goods comment with avatar, content, created text, an integer score, images and thumbs
 * string lists, a reply and the commenting user. The static nested ReplyBean holds a reply_name
 * and content. CommentDetailResult also uses ReplyBean, so changes to it affect both types. All
 * members are plain fields with getters and setters.
 */
package com.dalrenix.shop.http.result;

import java.util.List;

public class GoodsCommentModel {
    private String avatar;
    private String content;
    private String created;
    private int score;
    private List<String> images;
    private List<String> thumbs;
    private ReplyBean reply;
    /**
     * Typed as LoginResult, so the user data inside a comment has the same shape as that result.
     */
    private LoginResult user;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getThumbs() {
        return thumbs;
    }

    public void setThumbs(List<String> thumbs) {
        this.thumbs = thumbs;
    }

    public ReplyBean getReply() {
        return reply;
    }

    public void setReply(ReplyBean reply) {
        this.reply = reply;
    }

    public LoginResult getUser() {
        return user;
    }

    public void setUser(LoginResult user) {
        this.user = user;
    }

    /**
     * Static, so it can be created and held without a GoodsCommentModel instance, as
     * CommentDetailResult does through its reply field.
     */
    public static class ReplyBean {
        private String reply_name;
        private String content;

        public String getReply_name() {
            return reply_name;
        }

        public void setReply_name(String reply_name) {
            this.reply_name = reply_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
