/*
 * Plain data holder for one fact. It has nine package-private fields, one constructor that sets
 * them all, and a getter and setter for each field. The empty constructor leaves the ints at 0 and
 * the strings at null, to be filled in through the setters.
 */
package com.zenralia.sciencefacts;

public class Fact {
	
	//private variables
	int _id;
	/**
	 * These fields have no access modifier, so other classes in this package can read and write
	 * them directly, bypassing the setters.
	 */
	int _factCategoryCode;
	int _factBackgroundColorCode;
	/**
	 * Stored as an int, not a boolean, and nothing here limits its values.
	 */
	int _favorite;
	String _factTwitterText;
	String _factText;
	String _factConcept;
	String _referenceId;
	int _factQuestionNumber;

	// Empty constructor
	public Fact() { 
		
	}
	// constructor
	public Fact(int factBackgroundColorCode, int factCategoryCode, int favorite, int factQuestionNumber, int id, String factConcept, String factText, String factTwitterText, String referenceId)
	{
		// The parameter order differs from the field order: the background color code comes first,
		// and the four strings follow the five ints. Callers must follow this signature, not the
		// field layout.
		this._factBackgroundColorCode = factBackgroundColorCode;
		this._factCategoryCode = factCategoryCode;
		this._favorite = favorite;
		this._factQuestionNumber = factQuestionNumber;
		this._id = id;
		this._factConcept = factConcept;
		this._factText = factText;
		this._factTwitterText = factTwitterText;
		this._referenceId = referenceId;
	}
	

	public int getBackgroundColorCode(){
		return this._factBackgroundColorCode;
	}
	
	// setting background code
	public void setBackgroundColorCode(int factBackgroundColorCode){
		this._factBackgroundColorCode = factBackgroundColorCode;
	}
	
	public int getFactCategoryCode(){
		return this._factCategoryCode;
	}
	
	// setting fact category code
	public void setFactCategoryCode(int factCategoryCode){
		this._factCategoryCode = factCategoryCode;
	}
	
	public int getFavorite(){
		return this._favorite;
	}
	
	// setting favorite
	public void setFavorite(int favorite){
		this._favorite = favorite;
	}

	public int getFactQuestionNumber(){
		return this._factQuestionNumber;
	}
	
	// setting fact question number
	public void setFactQuestionNumber(int factQuestionNumber){
		this._factQuestionNumber = factQuestionNumber;
	}
	
	public int getId(){
		return this._id;
	}
	
	// setting id
	public void setId(int id){
		this._id = id;
	}
	
	public String getFactText(){
		return this._factText;
	}
	
	// setting fact text
	public void setFactText(String factText){
		this._factText = factText;
	}

	public String getFactConcept(){
		return this._factConcept;
	}

	// setting fact concept
	public void setFactConcept(String factConcept){
		this._factConcept = factConcept;
	}

	/**
	 * The getter and setter names differ: getTwitterText pairs with setFactTwitterText.
	 */
	public String getTwitterText(){
		return this._factTwitterText;
	}

	// setting twitter text
	public void setFactTwitterText(String factTwitterText){
		this._factTwitterText = factTwitterText;
	}

	public String getReferenceId(){
		return this._referenceId;
	}

	// setting reference id
	public void setReferenceId(String referenceId){
		this._referenceId = referenceId;
	}

}
