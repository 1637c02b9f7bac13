package com.elvodex.teacher.modal.scan_student;

import com.google.gson.annotations.SerializedName;

/**
 * The student found by a scanned number.
 */
public class ScanStudent {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
