/*
 * Carries one fact row as plain fields that match the twelve columns of table fact. Ids, codes,
 * the favorite value and the question number are ints; the concept, the texts, the like status and
 * both counts are strings. LRSLFactDatabase fills it from a cursor through the setters and reads
 * it back through the getters for inserts. Only getFactTwitterText changes a value on the way out.
 */
package com.zenralia.sciencefacts;

public class NewFact {
    int factReferenceId;
    int factBackgroundColorCode;
    int factCategoryCode;
    int factFavorite;
    int factQuestionNumber;
    String factConcept;
    String factText;
    String factTwitterText;
    int factId;
    String factLikeStatus;
    String factLikeCount;
    String factDislikeCount;

    public NewFact() {
    }

    /**
     * The argument order is not the field order: background color, category, concept, favorite,
     * id, question number, reference id, text and twitter text, then like status, like count and
     * dislike count. Swapping two ints compiles but stores the wrong values.
     */
    public NewFact(int factBackgroundColorCode, int factCategoryCode, String factConcept,
                   int factFavorite, int factId, int factQuestionNumber, int factReferenceId, String factText,
                   String factTwitterText, String factLikeStatus, String factLikeCount, String factDislikeCount) {
        this.factBackgroundColorCode = factBackgroundColorCode;
        this.factCategoryCode = factCategoryCode;
        this.factFavorite = factFavorite;
        this.factId = factId;
        this.factQuestionNumber = factQuestionNumber;
        this.factConcept = factConcept;
        this.factText = factText;
        this.factTwitterText = factTwitterText;
        this.factReferenceId = factReferenceId;
        this.factLikeStatus = factLikeStatus;
        this.factLikeCount = factLikeCount;
        this.factDislikeCount = factDislikeCount;
    }

    public int getFactBackgroundColorCode() {
        return factBackgroundColorCode;
    }

    public void setFactBackgroundColorCode(int factBackgroundColorCode) {
        this.factBackgroundColorCode = factBackgroundColorCode;
    }

    public int getFactCategoryCode() {
        return factCategoryCode;
    }

    public void setFactCategoryCode(int factCategoryCode) {
        this.factCategoryCode = factCategoryCode;
    }

    public int getFactFavorite() {
        return factFavorite;
    }

    public void setFactFavorite(int factFavorite) {
        this.factFavorite = factFavorite;
    }

    public int getFactQuestionNumber() {
        return factQuestionNumber;
    }

    public void setFactQuestionNumber(int factQuestionNumber) {
        this.factQuestionNumber = factQuestionNumber;
    }

    public int getFactId() {
        return factId;
    }

    public void setFactId(int factId) {
        this.factId = factId;
    }

    public String getFactText() {
        return factText;
    }

    public void setFactText(String factText) {
        this.factText = factText;
    }

    public String getFactConcept() {
        return factConcept;
    }

    public void setFactConcept(String factConcept) {
        this.factConcept = factConcept;
    }

    public String getFactTwitterText() {
        // A null or empty stored text yields a fixed promotional line instead, so this getter
        // never returns null or "".
        if(this.factTwitterText==null || this.factTwitterText.isEmpty()) return "WOW facts - please check this awesome app on Google playstore";

       // Longer texts are cut to their first 250 chars: a 300-char text returns indices 0 to 249,
       // while one of exactly 250 is returned whole. The stored field itself is not changed.
       if(this.factTwitterText.length()>250) return this.factTwitterText.substring(0,250);
       return this.factTwitterText;
    }

    public void setFactTwitterText(String factTwitterText) {
        this.factTwitterText = factTwitterText;
    }

    public int getFactReferenceId() {
        return factReferenceId;
    }

    public void setFactReferenceId(int factReferenceId) {
        this.factReferenceId = factReferenceId;
    }

    public void setFactLikeStatus(String factLikeStatus) {
        this.factLikeStatus = factLikeStatus;
    }

    public String getFactLikeStatus() {
        return this.factLikeStatus;
    }

    public void setFactLikeCount(String factLikeCount) {
        this.factLikeCount = factLikeCount;
    }

    public void setFactDislikeCount(String factDislikeCount) {
        this.factDislikeCount = factDislikeCount;
    }

    public String getFactDislikeCount() {

        return this.factDislikeCount;
    }

    public String getFactLikeCount() {
        return this.factLikeCount;
    }


}
