/*
 * Extends BaseResult with one page of ListBean log rows, a page count and one LevelBean record.
 * Both nested classes are static plain holders, so they can be created without an outer
 * IntegralResult instance. No member computes or checks anything; each getter returns the stored
 * value or reference.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class IntegralResult extends BaseResult {
    /**
     * list stays null until set, so callers should check it before iterating.
     */
    private List<ListBean> list;
    /**
     * pageCount defaults to 0 when it is never set.
     */
    private int pageCount;
    private LevelBean level;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public LevelBean getLevel() {
        return level;
    }

    public void setLevel(LevelBean level) {
        this.level = level;
    }

    /**
     * One log row. Serial, type text, creation time and money are all strings, so amounts are kept
     * as text and need parsing before any sum. status is an int whose values are not interpreted
     * here.
     */
    public static class ListBean {
        private String account_log_sn;
        private String type_format;
        private String created_at;
        private String money;
        private int status;

        public String getAccount_log_sn() {
            return account_log_sn;
        }

        public void setAccount_log_sn(String account_log_sn) {
            this.account_log_sn = account_log_sn;
        }

        public String getType_format() {
            return type_format;
        }

        public void setType_format(String type_format) {
            this.type_format = type_format;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Level record holding a numeric level and rankPoints beside levelName. Nothing ties levelName
     * to level, so both must be set together to stay consistent.
     */
    public static class LevelBean {
        private int level;
        private String levelName;
        private int rankPoints;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public int getRankPoints() {
            return rankPoints;
        }

        public void setRankPoints(int rankPoints) {
            this.rankPoints = rankPoints;
        }
    }
}
