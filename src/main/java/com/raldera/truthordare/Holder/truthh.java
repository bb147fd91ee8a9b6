package com.raldera.truthordare.Holder;

/**
 * Holds one truth question of the truthh table with its difficulty, both kept as text like
 * Util.Player.
 */
public class truthh {
    String question;
    String difficulty;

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
}
