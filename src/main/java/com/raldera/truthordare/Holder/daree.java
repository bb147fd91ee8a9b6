package com.raldera.truthordare.Holder;

/**
 * Holds one dare question of the daree table with its difficulty, both kept as text like
 * Util.Player.
 */
public class daree {
    String question;
    String difficulty;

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
}
