/*
 * Subclass of OtherEvent that adds no members; only its type differs.
 */
package com.dorrorix.tos.eventbus.event;

public class InquiryMemoEvent extends OtherEvent {

}
