/*
 * Holds one row of the player table as plain strings: player name, question, score, truth-or-dare
 * choice, attempt, position and id. databaseconnection builds instances from query columns and
 * writes them back through insertplayer.
 */
package com.raldera.truthordare.Util;

public class Player {
    String player;

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public String getPostion() {
        return postion;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Player() {
    }

    /**
     * Argument order matches player columns 1 to 6 as databaseconnection reads them; id is not
     * set, so it stays null unless setId is called.
     */
    public Player(String player, String question, String score, String torD, String attempt, String postion) {
        this.player = player;
        this.question = question;
        this.score = score;
        TorD = torD;
        this.attempt = attempt;
        this.postion = postion;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTorD() {
        return TorD;
    }

    public void setTorD(String torD) {
        TorD = torD;
    }

    public String getAttempt() {
        return attempt;
    }

    public void setAttempt(String attempt) {
        this.attempt = attempt;
    }

    String question;
    String score;
    String TorD;
    String attempt;
    String postion;
    /**
     * insertplayer does not write this field; SQLite assigns the row id itself.
     */
    String id;
}
