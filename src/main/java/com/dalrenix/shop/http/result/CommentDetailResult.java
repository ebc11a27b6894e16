/*
 * Holds one comment's detail as a BaseResult subclass. It carries the author's avatar and name,
 * the created text, the content, an integer score, the sku_id, three string lists (files,
 * fileThumbs and fileImages) and two nested objects. The goods field reuses CartListItemModel, and
 * the reply field reuses the ReplyBean nested in GoodsCommentModel. A change to either of those
 * types therefore changes what this result exposes. Every member is a plain field with a getter
 * and setter, and nothing is computed.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class CommentDetailResult extends BaseResult {
    private String avatar;
    private String username;
    private String created;
    private String content;
    private int score;
    /**
     * The accessors keep the underscore name as getSku_id and setSku_id, so renaming the field
     * means renaming both accessors too.
     */
    private int sku_id;
    private List<String> files;
    private List<String> fileThumbs;
    private List<String> fileImages;
    private CartListItemModel goods;
    /**
     * Typed as the static nested GoodsCommentModel.ReplyBean, so it holds a reply_name and content
     * pair shared with goods comments.
     */
    private GoodsCommentModel.ReplyBean reply;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getSku_id() {
        return sku_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public List<String> getFileThumbs() {
        return fileThumbs;
    }

    public void setFileThumbs(List<String> fileThumbs) {
        this.fileThumbs = fileThumbs;
    }

    public List<String> getFileImages() {
        return fileImages;
    }

    public void setFileImages(List<String> fileImages) {
        this.fileImages = fileImages;
    }

    public CartListItemModel getGoods() {
        return goods;
    }

    public void setGoods(CartListItemModel goods) {
        this.goods = goods;
    }

    public GoodsCommentModel.ReplyBean getReply() {
        return reply;
    }

    public void setReply(GoodsCommentModel.ReplyBean reply) {
        this.reply = reply;
    }
}
