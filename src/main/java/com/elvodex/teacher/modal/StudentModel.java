package com.elvodex.teacher.modal;

/**
 * One row of the manual scan list. name is the first and last name joined by a space, and imageUrl
 * the full address of the photo.
 */
public class StudentModel {
    private final String id;
    private final String personId;
    private final String studentNumber;
    private final String name;
    private final String homeroom;
    private final String grade;
    private final boolean active;
    private final String imageUrl;
    private final String uniqueIdentifier;

    public StudentModel(String id, String personId, String studentNumber, String name, String homeroom, String grade,
                        boolean active, String imageUrl, String uniqueIdentifier) {
        this.id = id;
        this.personId = personId;
        this.studentNumber = studentNumber;
        this.name = name;
        this.homeroom = homeroom;
        this.grade = grade;
        this.active = active;
        this.imageUrl = imageUrl;
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public String getStudentNumber() {
        return studentNumber;
    }

    public String getStudentName() {
        return name;
    }

    public String getHomeroom() {
        return homeroom;
    }

    public String getGrade() {
        return grade;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
