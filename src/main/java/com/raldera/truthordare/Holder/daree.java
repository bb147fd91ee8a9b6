package com.raldera.truthordare.Holder;

/**
 * Holds one dare question of the daree table with its difficulty, every value kept as text, like
 * Util.Player. id is set only through setId.
 */
public class daree {
    String question;
    String difficulty;
    String id;

    public daree(String question, String difficulty) {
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
