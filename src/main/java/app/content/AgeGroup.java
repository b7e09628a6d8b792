/*
 * Two fixed age groups, KID then ADULT, in ordinal order.
 */
package app.content;

public enum AgeGroup {
    KID,
    ADULT
}
