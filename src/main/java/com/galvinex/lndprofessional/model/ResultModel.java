/*
 * Mutable holder for one answered quiz question: its text, the answer picked, the correct answer
 * and an image string. Lists of these are stored in Utility via copyList and read back with
 * getList.
 */
package com.galvinex.lndprofessional.model;

public class ResultModel {

    String Question;
    String choosenAnswer;
    String correctanswer;
    String Image;

    /**
     * Fields are stored as given with no checks, so any of them may be null.
     */
    public ResultModel(String question, String choosenAnswer, String correctanswer, String image) {
        Question = question;
        this.choosenAnswer = choosenAnswer;
        this.correctanswer = correctanswer;
        Image = image;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getChoosenAnswer() {
        return choosenAnswer;
    }

    public void setChoosenAnswer(String choosenAnswer) {
        this.choosenAnswer = choosenAnswer;
    }

    public String getCorrectanswer() {
        return correctanswer;
    }

    public void setCorrectanswer(String correctanswer) {
        this.correctanswer = correctanswer;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
