/*
 * Holds the on/off flags that choose which trip sections and item details are included, plus a
 * TripViewConfig of display options, and turns them into a nested JSONObject. The flags live in
 * static nested boolean beans: Overview, Arrangements, Schedule (with an Agenda of Poi, Activity,
 * LongTransit, Accomadation and Transit) and Remarks. toJson walks that object graph from the top
 * down and mirrors it key for key, so every sub-object must be set before toJson is called.
 * getItinerarySetting builds a fresh, fully populated graph that meets this requirement, with
 * every inclusion flag turned on.
 */
package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The nested types are static, so each flag bean stands alone without a PublishSettings instance
 * and can be serialized by itself. Inside this class, the nested Arrangements hides the
 * package-level class of the same name.
 */
public class PublishSettings extends BasePrimitive implements Serializable {
    /**
     * All five section references start null. toJson dereferences each one without a check, so a
     * partly built instance throws NullPointerException there. The JSONException handler does not
     * catch that exception.
     */
    private Overview overview;
    private Arrangements arrangements;
    private Schedule schedule;
    private Remarks remarks;
    /**
     * Holds display options rather than inclusion flags. It is written under the "viewConfig" key,
     * and only some of its overview's fields are included.
     */
    private TripViewConfig viewConfig;

    /**
     * Builds a new JSONObject on each call, with one child object per section. The keys match the
     * getter names, including the spellings "accomadation" and "accomadations". For example, for
     * the getItinerarySetting preset,
     * json.getJSONObject("schedule").getJSONObject("agenda").getJSONObject("poi").getBoolean("brief")
     * is true, and viewConfig.overview.hideRoute is false.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            JSONObject overviewConfig = new JSONObject();
            overviewConfig.put("on", getOverview().isOn());
            overviewConfig.put("introduction", getOverview().isIntroduction());
            overviewConfig.put("notes", getOverview().isNotes());
            // Each child object is attached as soon as it is filled. If a later put throws
            // JSONException, the sections attached before it stay in the returned object.
            json.put("overview", overviewConfig);

            JSONObject arrangementsConfig = new JSONObject();
            arrangementsConfig.put("on", getArrangements().isOn());
            // Only the "on" key is written here. The view-level arrangements options are a
            // separate object under viewConfig.
            json.put("arrangements", arrangementsConfig);

            // The schedule object carries its own three flags. Below them it gets a nested
            // "agenda" object with one child per kind of agenda item.
            JSONObject scheduleConfig = new JSONObject();
            scheduleConfig.put("on", getSchedule().isOn());
            scheduleConfig.put("guide", getSchedule().isGuide());
            scheduleConfig.put("notes", getSchedule().isNotes());

            JSONObject agendaConfig = new JSONObject();

            JSONObject agendaPoiConfig = new JSONObject();
            agendaPoiConfig.put("pictures", getSchedule().getAgenda().getPoi().isPictures());
            agendaPoiConfig.put("brief", getSchedule().getAgenda().getPoi().isBrief());
            agendaPoiConfig.put("info", getSchedule().getAgenda().getPoi().isInfo());
            agendaPoiConfig.put("guide", getSchedule().getAgenda().getPoi().isGuide());
            agendaPoiConfig.put("notes", getSchedule().getAgenda().getPoi().isNotes());
            agendaConfig.put("poi", agendaPoiConfig);

            JSONObject agendaActivityConfig = new JSONObject();
            agendaActivityConfig.put("pictures", getSchedule().getAgenda().getActivity().isPictures());
            agendaActivityConfig.put("purchaseNote", getSchedule().getAgenda().getActivity().isPurchaseNote());
            agendaActivityConfig.put("guide", getSchedule().getAgenda().getActivity().isGuide());
            agendaActivityConfig.put("notes", getSchedule().getAgenda().getActivity().isNotes());
            agendaConfig.put("activity", agendaActivityConfig);

            // LongTransit exposes only a memo flag, so this child has a single key.
            JSONObject agendaLongTransitConfig = new JSONObject();
            agendaLongTransitConfig.put("memo", getSchedule().getAgenda().getLongTransit().isMemo());
            agendaConfig.put("longTransit", agendaLongTransitConfig);

            // Accomadation is the only agenda kind that has both the
            // pictures/brief/info/guide/notes group and a memo flag, which gives it six keys.
            JSONObject agendaAccomadationConfig = new JSONObject();
            agendaAccomadationConfig.put("pictures", getSchedule().getAgenda().getAccomadation().isPictures());
            agendaAccomadationConfig.put("brief", getSchedule().getAgenda().getAccomadation().isBrief());
            agendaAccomadationConfig.put("info", getSchedule().getAgenda().getAccomadation().isInfo());
            agendaAccomadationConfig.put("guide", getSchedule().getAgenda().getAccomadation().isGuide());
            agendaAccomadationConfig.put("notes", getSchedule().getAgenda().getAccomadation().isNotes());
            agendaAccomadationConfig.put("memo", getSchedule().getAgenda().getAccomadation().isMemo());
            agendaConfig.put("accomadation", agendaAccomadationConfig);

            // Transit writes transitSteps and memo. It has no pictures or guide keys, unlike Poi.
            JSONObject agendaTransitConfig = new JSONObject();
            agendaTransitConfig.put("transitSteps", getSchedule().getAgenda().getTransit().isTransitSteps());
            agendaTransitConfig.put("memo", getSchedule().getAgenda().getTransit().isMemo());
            agendaConfig.put("transit", agendaTransitConfig);

            // The agenda is placed inside schedule rather than at the top level, so readers find
            // it at schedule.agenda.
            scheduleConfig.put("agenda", agendaConfig);
            json.put("schedule", scheduleConfig);

            // Remarks has the same on/notes pattern as Overview, with content in place of
            // introduction.
            JSONObject remarksConfig = new JSONObject();
            remarksConfig.put("on", getRemarks().isOn());
            remarksConfig.put("content", getRemarks().isContent());
            remarksConfig.put("notes", getRemarks().isNotes());
            json.put("remarks", remarksConfig);

            // These keys come from TripViewConfig getters. Its overview, agenda and arrangements
            // children are the package-level TripOverview, Agenda and Arrangements types, not the
            // nested flag classes above.
            JSONObject viewConfigJson = new JSONObject();
            // TripViewConfig
            viewConfigJson.put("trial", getViewConfig().isTrial());
            viewConfigJson.put("showQuote", getViewConfig().isShowQuote());
            viewConfigJson.put("hideScheduleDetails", getViewConfig().isHideScheduleDetails());
            viewConfigJson.put("expandAgenda", getViewConfig().isExpandAgenda());
            // TripOverview
            JSONObject viewConfigOverJson = new JSONObject();
            viewConfigOverJson.put("hideRoute", getViewConfig().getOverview().isHideRoute());
            viewConfigJson.put("overview", viewConfigOverJson);
            // TripAgenda
            JSONObject agendaJson = new JSONObject();
            // The view agenda contributes three keys, which sit beside the four scalar view
            // options.
            agendaJson.put("hideAgendaDetails", getViewConfig().getAgenda().isHideAgendaDetails());
            agendaJson.put("hideAgendaMap", getViewConfig().getAgenda().isHideAgendaMap());
            agendaJson.put("pdfLargePicture", getViewConfig().getAgenda().isPdfLargePicture());
            viewConfigJson.put("agenda", agendaJson);
            // TripArrangement
            JSONObject arrJson = new JSONObject();
            // The plural keys longTransits and accomadations belong to the view-level
            // Arrangements. They are unrelated to the top-level arrangements.on flag.
            arrJson.put("longTransits", getViewConfig().getArrangements().isLongTransits());
            arrJson.put("accomadations", getViewConfig().getArrangements().isAccomadations());
            viewConfigJson.put("arrangements", arrJson);

            json.put("viewConfig", viewConfigJson);
        } catch (JSONException e) {
            // A JSONException is printed and swallowed. The method still returns json with
            // whatever was put before the failure, and callers get no signal that it happened.
            e.printStackTrace();
        }
        
        return json;
    }
    /**
     * Returns a new, fully populated preset on each call, so callers may change the result without
     * affecting later presets. Every inclusion flag in Overview, Arrangements, Schedule, its five
     * agenda kinds and Remarks is set to true, while the view options mix true and false.
     */
    public static PublishSettings getItinerarySetting() {
        PublishSettings itinerarySetting = new PublishSettings();

        Overview overview = new Overview();
        overview.setOn(true);
        overview.setIntroduction(true);
        overview.setNotes(true);
        itinerarySetting.setOverview(overview);

        Arrangements arrangements = new Arrangements();
        arrangements.setOn(true);
        itinerarySetting.setArrangements(arrangements);

        // The schedule's own flags are set first. Its agenda is then assembled one item kind at a
        // time and attached at the end.
        Schedule schedule = new Schedule();

        schedule.setOn(true);
        schedule.setGuide(true);
        schedule.setNotes(true);

        Schedule.Agenda agenda = new Schedule.Agenda();

        Schedule.Agenda.Poi poi = new Schedule.Agenda.Poi();
        poi.setPictures(true);
        poi.setBrief(true);
        poi.setInfo(true);
        poi.setGuide(true);
        poi.setNotes(true);
        agenda.setPoi(poi);

        Schedule.Agenda.Activity activity = new Schedule.Agenda.Activity();
        activity.setPictures(true);
        activity.setPurchaseNote(true);
        activity.setGuide(true);
        activity.setNotes(true);
        agenda.setActivity(activity);

        Schedule.Agenda.LongTransit longTransit = new Schedule.Agenda.LongTransit();
        longTransit.setMemo(true);
        agenda.setLongTransit(longTransit);

        Schedule.Agenda.Accomadation accomadation = new Schedule.Agenda.Accomadation();
        accomadation.setPictures(true);
        accomadation.setBrief(true);
        accomadation.setInfo(true);
        accomadation.setGuide(true);
        accomadation.setNotes(true);
        accomadation.setMemo(true);
        agenda.setAccomadation(accomadation);

        Schedule.Agenda.Transit transit = new Schedule.Agenda.Transit();
        transit.setTransitSteps(true);
        transit.setMemo(true);
        agenda.setTransit(transit);

        // Attaching the agenda is required, because toJson reads schedule.getAgenda() and each of
        // its five children.
        schedule.setAgenda(agenda);

        itinerarySetting.setSchedule(schedule);

        Remarks remarks = new Remarks();
        remarks.setOn(true);
        remarks.setContent(true);
        remarks.setNotes(true);
        itinerarySetting.setRemarks(remarks);


        // TripViewConfig
        TripViewConfig tripViewConfig = new TripViewConfig();
        // trial and hideScheduleDetails are not set here, so they keep whatever a new
        // TripViewConfig holds. toJson still writes both of them.
        tripViewConfig.setShowQuote(true);
        tripViewConfig.setExpandAgenda(true);
        
        TripOverview tripOverview = new TripOverview();
        // false is also TripOverview's field default, so this line states the value rather than
        // changing it. The introduction stays null and the notes stay an empty list.
        tripOverview.setHideRoute(false);
        tripViewConfig.setOverview(tripOverview);

        // Fully qualified to mark this as the package-level Agenda that TripViewConfig expects, as
        // opposed to the Schedule.Agenda built above.
        com.dorrorix.tos.entity.primitive.Agenda tripAgenda = new com.dorrorix.tos.entity.primitive.Agenda();
        tripAgenda.setHideAgendaDetails(true);
        tripAgenda.setHideAgendaMap(false);
        tripAgenda.setPdfLargePicture(true);
        tripViewConfig.setAgenda(tripAgenda);

        // Qualification is required here. Inside PublishSettings the simple name Arrangements
        // resolves to the nested flag class, which has no setLongTransits.
        com.dorrorix.tos.entity.primitive.Arrangements tripArrangements = new com.dorrorix.tos.entity.primitive.Arrangements();
        tripArrangements.setLongTransits(true);
        tripArrangements.setAccomadations(true);
        tripViewConfig.setArrangements(tripArrangements);

        itinerarySetting.setViewConfig(tripViewConfig);

        return itinerarySetting;
    }

    /**
     * Getters return the stored objects themselves. Changing a returned flag bean therefore
     * changes what toJson emits for this instance.
     */
    public Overview getOverview() {
        return overview;
    }

    /**
     * Setters store the given reference as is. Null is accepted here, but it makes toJson throw
     * later.
     */
    public void setOverview(Overview overview) {
        this.overview = overview;
    }

    public Arrangements getArrangements() {
        return arrangements;
    }

    public void setArrangements(Arrangements arrangements) {
        this.arrangements = arrangements;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public Remarks getRemarks() {
        return remarks;
    }

    public void setRemarks(Remarks remarks) {
        this.remarks = remarks;
    }

    public TripViewConfig getViewConfig() {
        return viewConfig;
    }

    public void setViewConfig(TripViewConfig viewConfig) {
        this.viewConfig = viewConfig;
    }

    /**
     * Holds three inclusion flags for the overview section. A new instance has all three false, so
     * "on" must be switched on explicitly.
     */
    public static class Overview extends BasePrimitive implements Serializable {
        private boolean on;
        private boolean introduction;
        private boolean notes;

        public boolean isOn() {
            return on;
        }

        public void setOn(boolean on) {
            this.on = on;
        }

        public boolean isIntroduction() {
            return introduction;
        }

        public void setIntroduction(boolean introduction) {
            this.introduction = introduction;
        }

        public boolean isNotes() {
            return notes;
        }

        public void setNotes(boolean notes) {
            this.notes = notes;
        }
    }

    /**
     * A single-flag bean. It is unrelated to the package-level Arrangements that TripViewConfig
     * uses, even though the names match.
     */
    public static class Arrangements extends BasePrimitive implements Serializable {
        private boolean on;

        public boolean isOn() {
            return on;
        }

        public void setOn(boolean on) {
            this.on = on;
        }
    }

    /**
     * Holds the section flags plus the Agenda holder. agenda starts null, and toJson needs it set.
     */
    public static class Schedule extends BasePrimitive implements Serializable {
        private boolean on;
        private boolean guide;
        private boolean notes;
        private Agenda agenda;

        public boolean isOn() {
            return on;
        }

        public void setOn(boolean on) {
            this.on = on;
        }

        public boolean isGuide() {
            return guide;
        }

        public void setGuide(boolean guide) {
            this.guide = guide;
        }

        public boolean isNotes() {
            return notes;
        }

        public void setNotes(boolean notes) {
            this.notes = notes;
        }

        public Agenda getAgenda() {
            return agenda;
        }

        public void setAgenda(Agenda agenda) {
            this.agenda = agenda;
        }


        /**
         * Groups one flag bean per agenda item kind. The empty constructor leaves all five
         * references null.
         */
        public static class Agenda extends BasePrimitive implements Serializable {
            private Poi poi;
            private Activity activity;
            private LongTransit longTransit;
            private Accomadation accomadation;
            private Transit transit;

            public Agenda() {

            }

            public Poi getPoi() {
                return poi;
            }

            public void setPoi(Poi poi) {
                this.poi = poi;
            }

            public Activity getActivity() {
                return activity;
            }

            public void setActivity(Activity activity) {
                this.activity = activity;
            }

            public LongTransit getLongTransit() {
                return longTransit;
            }

            public void setLongTransit(LongTransit longTransit) {
                this.longTransit = longTransit;
            }

            public Accomadation getAccomadation() {
                return accomadation;
            }

            public void setAccomadation(Accomadation accomadation) {
                this.accomadation = accomadation;
            }

            public Transit getTransit() {
                return transit;
            }

            public void setTransit(Transit transit) {
                this.transit = transit;
            }


            /**
             * Holds five flags, all false on construction, written under schedule.agenda.poi.
             */
            public static class Poi extends BasePrimitive implements Serializable {
                private boolean pictures;
                private boolean brief;
                private boolean info;
                private boolean guide;
                private boolean notes;

                public Poi() {

                }

                public boolean isPictures() {
                    return pictures;
                }

                public void setPictures(boolean pictures) {
                    this.pictures = pictures;
                }

                public boolean isBrief() {
                    return brief;
                }

                public void setBrief(boolean brief) {
                    this.brief = brief;
                }

                public boolean isInfo() {
                    return info;
                }

                public void setInfo(boolean info) {
                    this.info = info;
                }

                public boolean isGuide() {
                    return guide;
                }

                public void setGuide(boolean guide) {
                    this.guide = guide;
                }

                public boolean isNotes() {
                    return notes;
                }

                public void setNotes(boolean notes) {
                    this.notes = notes;
                }

            }

            /**
             * Has purchaseNote where Poi has brief and info. It is written under
             * schedule.agenda.activity.
             */
            public static class Activity extends BasePrimitive implements Serializable {
                private boolean pictures;
                private boolean purchaseNote;
                private boolean guide;
                private boolean notes;

                public Activity() {
                }

                public boolean isPictures() {
                    return pictures;
                }

                public void setPictures(boolean pictures) {
                    this.pictures = pictures;
                }

                public boolean isPurchaseNote() {
                    return purchaseNote;
                }

                public void setPurchaseNote(boolean purchaseNote) {
                    this.purchaseNote = purchaseNote;
                }

                public boolean isGuide() {
                    return guide;
                }

                public void setGuide(boolean guide) {
                    this.guide = guide;
                }

                public boolean isNotes() {
                    return notes;
                }

                public void setNotes(boolean notes) {
                    this.notes = notes;
                }

            }

            /**
             * Holds only a memo flag. Inside Schedule.Agenda this nested name takes precedence
             * over the package-level LongTransit that TripLongTransit wraps.
             */
            public static class LongTransit extends BasePrimitive implements Serializable {
                private boolean memo;

                public LongTransit() {
                }

                public boolean isMemo() {
                    return memo;
                }

                public void setMemo(boolean memo) {
                    this.memo = memo;
                }
            }

            /**
             * Holds six flags, the largest set among the agenda kinds. toJson writes it under the
             * "accomadation" key.
             */
            public static class Accomadation extends BasePrimitive implements Serializable {
                private boolean pictures;
                private boolean brief;
                private boolean info;
                private boolean guide;
                private boolean notes;
                private boolean memo;

                public Accomadation() {
                }

                public boolean isPictures() {
                    return pictures;
                }

                public void setPictures(boolean pictures) {
                    this.pictures = pictures;
                }

                public boolean isBrief() {
                    return brief;
                }

                public void setBrief(boolean brief) {
                    this.brief = brief;
                }

                public boolean isInfo() {
                    return info;
                }

                public void setInfo(boolean info) {
                    this.info = info;
                }

                public boolean isGuide() {
                    return guide;
                }

                public void setGuide(boolean guide) {
                    this.guide = guide;
                }

                public boolean isNotes() {
                    return notes;
                }

                public void setNotes(boolean notes) {
                    this.notes = notes;
                }

                public boolean isMemo() {
                    return memo;
                }

                public void setMemo(boolean memo) {
                    this.memo = memo;
                }
            }

            /**
             * Holds two flags, both false until set, written under schedule.agenda.transit.
             */
            public static class Transit extends BasePrimitive implements Serializable {
                private boolean transitSteps;
                private boolean memo;

                public Transit() {}

                public boolean isTransitSteps() {
                    return transitSteps;
                }

                public void setTransitSteps(boolean transitSteps) {
                    this.transitSteps = transitSteps;
                }

                public boolean isMemo() {
                    return memo;
                }

                public void setMemo(boolean memo) {
                    this.memo = memo;
                }

            }
        }

    }

    /**
     * Holds three flags for the remarks section, written at the top level under "remarks".
     */
    public static class Remarks extends BasePrimitive implements Serializable {
        private boolean on;
        private boolean content;
        private boolean notes;

        public Remarks() {
        }

        public boolean isOn() {
            return on;
        }

        public void setOn(boolean on) {
            this.on = on;
        }

        public boolean isContent() {
            return content;
        }

        public void setContent(boolean content) {
            this.content = content;
        }

        public boolean isNotes() {
            return notes;
        }

        public void setNotes(boolean notes) {
            this.notes = notes;
        }
    }
}
