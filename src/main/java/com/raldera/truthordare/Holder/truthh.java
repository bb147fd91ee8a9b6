package com.raldera.truthordare.Holder;

/**
 * Holds one truth question of the truthh table with its difficulty, every value kept as text, like
 * Util.Player. id is set only through setId.
 */
public class truthh {
    String question;
    String difficulty;
    String id;

    public truthh(String question, String difficulty) {
        this.question = question;
        this.difficulty = difficulty;
    }

    public String getQuestion() {
        return question;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setId(String id) {
        this.id = id;
    }
}
