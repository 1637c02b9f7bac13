/*
 * Gson-mapped student record returned by a scan lookup: identity numbers, names, grade, homeroom,
 * bus, school and image location. Fields are private and reached only through plain getters and
 * setters. toString writes all fourteen fields into one line.
 */
package com.elvodex.teacher.modal.scan_student;

import com.google.gson.annotations.SerializedName;

public class Data{

	@SerializedName("Bus")
	private String bus;

	@SerializedName("StudentNumber")
	private String studentNumber;

	@SerializedName("FirstName")
	private String firstName;

	/**
	 * ImageUrl and ImageHost arrive as separate strings; nothing in this class joins them.
	 */
	@SerializedName("ImageUrl")
	private String imageUrl;

	@SerializedName("Grade")
	private String grade;

	@SerializedName("MiddleName")
	private String middleName;

	/**
	 * Active is a string, not a boolean, and is stored exactly as received.
	 */
	@SerializedName("Active")
	private String active;

	@SerializedName("UniqueIdentifier")
	private String uniqueIdentifier;

	/**
	 * Three ids sit side by side. PersonId, Id and SchoolId are ints that read 0 when the key is
	 * missing, while StudentNumber and UniqueIdentifier are strings.
	 */
	@SerializedName("PersonId")
	private int personId;

	@SerializedName("ImageHost")
	private String imageHost;

	@SerializedName("Homeroom")
	private String homeroom;

	@SerializedName("Id")
	private int id;

	@SerializedName("LastName")
	private String lastName;

	@SerializedName("SchoolId")
	private int schoolId;

	public void setBus(String bus){
		this.bus = bus;
	}

	public String getBus(){
		return bus;
	}

	public void setStudentNumber(String studentNumber){
		this.studentNumber = studentNumber;
	}

	public String getStudentNumber(){
		return studentNumber;
	}

	public void setFirstName(String firstName){
		this.firstName = firstName;
	}

	public String getFirstName(){
		return firstName;
	}

	public void setImageUrl(String imageUrl){
		this.imageUrl = imageUrl;
	}

	public String getImageUrl(){
		return imageUrl;
	}

	public void setGrade(String grade){
		this.grade = grade;
	}

	public String getGrade(){
		return grade;
	}

	public void setMiddleName(String middleName){
		this.middleName = middleName;
	}

	public String getMiddleName(){
		return middleName;
	}

	public void setActive(String active){
		this.active = active;
	}

	public String getActive(){
		return active;
	}

	public void setUniqueIdentifier(String uniqueIdentifier){
		this.uniqueIdentifier = uniqueIdentifier;
	}

	public String getUniqueIdentifier(){
		return uniqueIdentifier;
	}

	public void setPersonId(int personId){
		this.personId = personId;
	}

	public int getPersonId(){
		return personId;
	}

	public void setImageHost(String imageHost){
		this.imageHost = imageHost;
	}

	public String getImageHost(){
		return imageHost;
	}

	public void setHomeroom(String homeroom){
		this.homeroom = homeroom;
	}

	public String getHomeroom(){
		return homeroom;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setLastName(String lastName){
		this.lastName = lastName;
	}

	public String getLastName(){
		return lastName;
	}

	public void setSchoolId(int schoolId){
		this.schoolId = schoolId;
	}

	public int getSchoolId(){
		return schoolId;
	}

	/**
	 * Builds a Data{...} string with every field as name = 'value', joined by commas with no
	 * following space. Null strings print as null and int fields are quoted too, for example
	 * personId = '0'.
	 */
	@Override
 	public String toString(){
		return 
			"Data{" + 
			"bus = '" + bus + '\'' + 
			",studentNumber = '" + studentNumber + '\'' + 
			",firstName = '" + firstName + '\'' + 
			",imageUrl = '" + imageUrl + '\'' + 
			",grade = '" + grade + '\'' + 
			",middleName = '" + middleName + '\'' + 
			",active = '" + active + '\'' + 
			",uniqueIdentifier = '" + uniqueIdentifier + '\'' + 
			",personId = '" + personId + '\'' + 
			",imageHost = '" + imageHost + '\'' + 
			",homeroom = '" + homeroom + '\'' + 
			",id = '" + id + '\'' + 
			",lastName = '" + lastName + '\'' + 
			",schoolId = '" + schoolId + '\'' + 
			"}";
		}
}
