/*
 * Models an inquiry: its contact, destinations, category codes, travel details, travellers, status
 * and the users involved, plus five nested value classes for head counts, budget, duration,
 * departure window and requirements. Most fields have a getter and setter, so a screen can edit an
 * inquiry in place; id, creator, trip and unread have getters only and come only from parsing. The
 * nested classes are plain holders whose defaults come from the Java field types, so unset numbers
 * read 0 and unset objects read null.
 */
package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An inquiry as the server sends it. EditInquiryActivity compares two of them with
 * ReflexUtils.same, so every collection field here and below is declared as a List.
 * category holds indexes into Constants.TRAVEL_TYPE_STRING_IDS; status is an INQUIRY_STATUS code.
 */
public class Inquiry extends BasePrimitive implements Serializable {

    /**
     * No setter, so a newly constructed Inquiry has a null id.
     */
    private String id;
    private String serial;
    /**
     * The contact is a full Customer, so it carries its own id, phone and lastContact.
     */
    private Customer contact;
    /**
     * destinations and departCity both hold Destination objects, which can be countries or cities;
     * nothing here limits which type goes in which list.
     */
    private List<Destination> destinations;
    private String arrangements;
    /**
     * Indexes, not labels: 2 means the third entry of TRAVEL_TYPE_STRING_IDS. The list is null
     * until set, unlike the lists in Requirements.
     */
    private List<Integer> category;
    /**
     * people, budget, duration, depart and requirements start null; the getters return null until
     * a setter or parsing fills them, so callers must check before reading nested fields.
     */
    private People people;
    private Budget budget;
    private List<Destination> departCity;
    private Duration duration;
    private Depart depart;
    private String contactTime;
    private Requirements requirements;
    /**
     * A list of Customer, the same type TravellerAdapter.bindData takes.
     */
    private List<Customer> travellers;
    /**
     * A plain int, so it reads 0 when absent.
     */
    private int status;
    /**
     * assigned can be changed through its setter; creator can only come from parsing.
     */
    private User assigned;
    private User creator;
    /**
     * Read-only here; the inquiry only exposes whatever trip the reply attached.
     */
    private Trip trip;
    /**
     * No setter: the client only reads this flag.
     */
    private boolean unread;

    public String getId() {
        return id;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public Customer getContact() {
        return contact;
    }

    public void setContact(Customer contact) {
        this.contact = contact;
    }

    public List<Destination> getDestinations() {
        return destinations;
    }

    public void setDestinations(List<Destination> destinations) {
        this.destinations = destinations;
    }

    public String getArrangements() {
        return arrangements;
    }

    public void setArrangements(String arrangements) {
        this.arrangements = arrangements;
    }

    public List<Integer> getCategory() {
        return category;
    }

    public void setCategory(List<Integer> category) {
        this.category = category;
    }

    public People getPeople() {
        return people;
    }

    public void setPeople(People people) {
        this.people = people;
    }

    public Budget getBudget() {
        return budget;
    }

    public void setBudget(Budget budget) {
        this.budget = budget;
    }

    public List<Destination> getDepartCity() {
        return departCity;
    }

    public void setDepartCity(List<Destination> departCity) {
        this.departCity = departCity;
    }

    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public Depart getDepart() {
        return depart;
    }

    public void setDepart(Depart depart) {
        this.depart = depart;
    }

    public String getContactTime() {
        return contactTime;
    }

    public void setContactTime(String contactTime) {
        this.contactTime = contactTime;
    }

    public Requirements getRequirements() {
        return requirements;
    }

    public void setRequirements(Requirements requirements) {
        this.requirements = requirements;
    }

    public List<Customer> getTravellers() {
        return travellers;
    }

    public void setTravellers(List<Customer> travellers) {
        this.travellers = travellers;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public User getAssigned() {
        return assigned;
    }

    public void setAssigned(User assigned) {
        this.assigned = assigned;
    }

    public User getCreator() {
        return creator;
    }

    public Trip getTrip() {
        return trip;
    }

    public boolean isUnread() {
        return unread;
    }

    /**
     * Head counts by age group; the plain ints default to 0, so an unset People counts nobody.
     */
    public static class People extends BasePrimitive implements Serializable {

        private int adults;
        private int children;
        private int babies;

        public int getAdults() {
            return adults;
        }

        public void setAdults(int adults) {
            this.adults = adults;
        }

        public int getChildren() {
            return children;
        }

        public void setChildren(int children) {
            this.children = children;
        }

        public int getBabies() {
            return babies;
        }

        public void setBabies(int babies) {
            this.babies = babies;
        }
    }

    /**
     * currency indexes Constants.CURRENCY_SYMBOL and CURRENCY_STRING_IDS.
     */
    public static class Budget extends BasePrimitive implements Serializable {

        /**
         * avg and total are floats, so amounts keep fractions but are stored as the nearest float;
         * 1999.99, for example, is not held exactly.
         */
        private float avg;
        private float total;
        /**
         * Defaults to 0, so an unset budget points at the first entry of both currency arrays.
         */
        private int currency;

        public float getAvg() {
            return avg;
        }

        public void setAvg(float avg) {
            this.avg = avg;
        }

        public float getTotal() {
            return total;
        }

        public void setTotal(float total) {
            this.total = total;
        }

        public int getCurrency() {
            return currency;
        }

        public void setCurrency(int currency) {
            this.currency = currency;
        }
    }

    public static class Duration extends BasePrimitive implements Serializable {

        /**
         * Nothing here ties days to flexible; flexible true with days 0 is allowed.
         */
        private int days;
        private boolean flexible;

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public boolean isFlexible() {
            return flexible;
        }

        public void setFlexible(boolean flexible) {
            this.flexible = flexible;
        }
    }

    /**
     * Both "yyyy-MM-dd" or empty.
     */
    public static class Depart extends BasePrimitive implements Serializable {

        /**
         * Stored as text; zero-padded yyyy-MM-dd values compare in date order with
         * String.compareTo, and this class does not check that earliest comes before latest.
         */
        private String earliest;
        private String latest;

        public String getEarliest() {
            return earliest;
        }

        public void setEarliest(String earliest) {
            this.earliest = earliest;
        }

        public String getLatest() {
            return latest;
        }

        public void setLatest(String latest) {
            this.latest = latest;
        }
    }

    /**
     * Codes into the *_STR_IDS arrays. The lists start empty, because InquiryApi adds them
     * to its body without a null check.
     */
    public static class Requirements extends BasePrimitive implements Serializable {

        /**
         * The empty start covers only a fresh Requirements; the setters store whatever list they
         * are given, including null.
         */
        private List<Integer> hotels = new ArrayList<>();
        private List<Integer> plane = new ArrayList<>();
        private List<Integer> dining = new ArrayList<>();
        private List<Integer> vehicle = new ArrayList<>();
        private List<Integer> guide = new ArrayList<>();
        private List<Integer> groupLeader = new ArrayList<>();
        /**
         * memo has no default, so it stays null until set.
         */
        private String memo;

        public List<Integer> getHotels() {
            return hotels;
        }

        public void setHotels(List<Integer> hotels) {
            this.hotels = hotels;
        }

        public List<Integer> getPlane() {
            return plane;
        }

        public void setPlane(List<Integer> plane) {
            this.plane = plane;
        }

        public List<Integer> getDining() {
            return dining;
        }

        public void setDining(List<Integer> dining) {
            this.dining = dining;
        }

        public List<Integer> getVehicle() {
            return vehicle;
        }

        public void setVehicle(List<Integer> vehicle) {
            this.vehicle = vehicle;
        }

        public List<Integer> getGuide() {
            return guide;
        }

        public void setGuide(List<Integer> guide) {
            this.guide = guide;
        }

        public List<Integer> getGroupLeader() {
            return groupLeader;
        }

        public void setGroupLeader(List<Integer> groupLeader) {
            this.groupLeader = groupLeader;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }
}
