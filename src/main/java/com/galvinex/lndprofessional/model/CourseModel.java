package com.galvinex.lndprofessional.model;

/**
 * A subject card on CourseList; it has the same image and title as a month card.
 */
public class CourseModel extends StartModel {

    /**
     * Adds nothing to StartModel; it only gives subject cards their own type.
     */
    public CourseModel(int img, String title) {
        super(img, title);
    }
}
