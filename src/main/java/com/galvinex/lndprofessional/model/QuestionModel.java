package com.galvinex.lndprofessional.model;

/**
 * One row of a question table. correct holds the text of the right option, and image a drawable
 * name, or "A" when the question has no picture.
 */
public class QuestionModel {

    String q_id;
    String sub_id;
    String question;
    String optionA;
    String optionB;
    String optionC;
    String correct;
    String image;

    /**
     * Eight strings in this fixed order; swapping two of them still compiles, so callers must keep
     * the column order.
     */
    public QuestionModel(String q_id, String sub_id, String question, String optionA, String optionB, String optionC, String correct, String image) {
        this.q_id = q_id;
        this.sub_id = sub_id;
        this.question = question;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.correct = correct;
        this.image = image;
    }

    public String getQuestion() {
        return question;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    /**
     * The text of the right option, not a letter; the quizzes compare it with the option texts.
     */
    public String getCorrect() {
        return correct;
    }

    public String getImage() {
        return image;
    }
}
