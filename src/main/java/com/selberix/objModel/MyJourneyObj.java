/*
 * Declares MyJourneyObj with no fields or methods.
 */
package com.selberix.objModel;

public class MyJourneyObj
{
}
