/*
 * Callback contract for passing a chosen date or time as text.
 */
package com.app.fimmtech.interfaces;

public interface IDateSetListener {
	
	void OnDateSet(String selectedDate);
	
	void OnTimeSet(String selectedTime);
	
}
