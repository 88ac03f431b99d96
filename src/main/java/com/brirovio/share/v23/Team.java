/*
 * Holds one team record as a plain mutable object with 23 fields, each exposed by a getter and
 * setter that does no checking or computing. TeamDao maps it to the TEAM table. Its bindValues
 * reads every getter to fill a statement, and readEntity builds the object through the full
 * constructor or refills it through the setters. updateKeyAfterInsert stores the new row id
 * through setTeam_id. Every field uses a wrapper type, so null stands for a NULL column rather
 * than zero or false.
 */
package com.brirovio.share.v23;

public class Team {
    /**
     * Fields are declared in the same order as the ordinals in TeamDao.Properties, from 0 for
     * team_name through 22 for team_walks_n_runs.
     */
    private String team_name;
    private String team_code;
    private String team_captain;
    private String team_captain_email_id;
    private Long impactleague_id;
    /**
     * Like is_active, is_captain and is_vice_captain, this Boolean is stored by TeamDao as INTEGER
     * 1 or 0. A null here is written as SQL NULL and read back as null, not false.
     */
    private Boolean invisible;
    private String team_captain_phone;
    private String team_logo;
    private String team_description;
    private Boolean is_active;
    private String team_type;
    private String team_tag;
    private Integer team_max_size;
    private Long team_captain_id;
    /**
     * Both timestamps are kept as strings and stored unchanged in TEXT columns; nothing in this
     * class or its DAO parses or compares them.
     */
    private String updatedAt;
    private String createdAt;
    private String invite_link;
    /**
     * Primary key of the TEAM table. It may be null before the first insert, which TeamDao.hasKey
     * reports as no key. After an insert, updateKeyAfterInsert sets it to the row id SQLite used.
     */
    private Long team_id;
    private Boolean is_captain;
    private Boolean is_vice_captain;
    private Integer team_total_members;
    private Long team_impact_so_far;
    private Long team_walks_n_runs;

    /**
     * Leaves every field null; saving such an object unchanged writes NULL to every column, and
     * SQLite then picks the team_id.
     */
    public Team() {
    }

    /**
     * Argument order matches ordinals 0 to 22 in TeamDao.Properties, and TeamDao.readEntity calls
     * this constructor positionally. Many neighbouring parameters share a type (String, Long or
     * Boolean), so reordering them would still compile but would put column values into the wrong
     * fields.
     */
    public Team(String team_name, String team_code, String team_captain, String team_captain_email_id,
            Long impactleague_id, Boolean invisible, String team_captain_phone, String team_logo,
            String team_description, Boolean is_active, String team_type, String team_tag,
            Integer team_max_size, Long team_captain_id, String updatedAt, String createdAt, String invite_link,
            Long team_id, Boolean is_captain, Boolean is_vice_captain, Integer team_total_members,
            Long team_impact_so_far, Long team_walks_n_runs) {
        this.team_name = team_name;
        this.team_code = team_code;
        this.team_captain = team_captain;
        this.team_captain_email_id = team_captain_email_id;
        this.impactleague_id = impactleague_id;
        this.invisible = invisible;
        this.team_captain_phone = team_captain_phone;
        this.team_logo = team_logo;
        this.team_description = team_description;
        this.is_active = is_active;
        this.team_type = team_type;
        this.team_tag = team_tag;
        this.team_max_size = team_max_size;
        this.team_captain_id = team_captain_id;
        this.updatedAt = updatedAt;
        this.createdAt = createdAt;
        this.invite_link = invite_link;
        this.team_id = team_id;
        this.is_captain = is_captain;
        this.is_vice_captain = is_vice_captain;
        this.team_total_members = team_total_members;
        this.team_impact_so_far = team_impact_so_far;
        this.team_walks_n_runs = team_walks_n_runs;
    }

    /**
     * Sets only the key and leaves the other 22 fields null. That is enough for key lookups such
     * as TeamDao.getKey, but saving this object writes NULL to every other column.
     */
    public Team(Long team_id) {
        this.team_id = team_id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getTeam_code() {
        return team_code;
    }

    public void setTeam_code(String team_code) {
        this.team_code = team_code;
    }

    public String getTeam_captain() {
        return team_captain;
    }

    public void setTeam_captain(String team_captain) {
        this.team_captain = team_captain;
    }

    public String getTeam_captain_email_id() {
        return team_captain_email_id;
    }

    public void setTeam_captain_email_id(String team_captain_email_id) {
        this.team_captain_email_id = team_captain_email_id;
    }

    public Long getImpactleague_id() {
        return impactleague_id;
    }

    public void setImpactleague_id(Long impactleague_id) {
        this.impactleague_id = impactleague_id;
    }

    public Boolean getInvisible() {
        return invisible;
    }

    public void setInvisible(Boolean invisible) {
        this.invisible = invisible;
    }

    public String getTeam_captain_phone() {
        return team_captain_phone;
    }

    public void setTeam_captain_phone(String team_captain_phone) {
        this.team_captain_phone = team_captain_phone;
    }

    public String getTeam_logo() {
        return team_logo;
    }

    public void setTeam_logo(String team_logo) {
        this.team_logo = team_logo;
    }

    public String getTeam_description() {
        return team_description;
    }

    public void setTeam_description(String team_description) {
        this.team_description = team_description;
    }

    public Boolean getIs_active() {
        return is_active;
    }

    public void setIs_active(Boolean is_active) {
        this.is_active = is_active;
    }

    public String getTeam_type() {
        return team_type;
    }

    public void setTeam_type(String team_type) {
        this.team_type = team_type;
    }

    public String getTeam_tag() {
        return team_tag;
    }

    public void setTeam_tag(String team_tag) {
        this.team_tag = team_tag;
    }

    public Integer getTeam_max_size() {
        return team_max_size;
    }

    public void setTeam_max_size(Integer team_max_size) {
        this.team_max_size = team_max_size;
    }

    public Long getTeam_captain_id() {
        return team_captain_id;
    }

    public void setTeam_captain_id(Long team_captain_id) {
        this.team_captain_id = team_captain_id;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getInvite_link() {
        return invite_link;
    }

    public void setInvite_link(String invite_link) {
        this.invite_link = invite_link;
    }

    /**
     * Read by TeamDao.getKey and hasKey, and bound as statement parameter 18.
     */
    public Long getTeam_id() {
        return team_id;
    }

    /**
     * Also called by TeamDao.updateKeyAfterInsert with the inserted row id and by readEntity when
     * refilling, so the value set here can be overwritten by either path.
     */
    public void setTeam_id(Long team_id) {
        this.team_id = team_id;
    }

    public Boolean getIs_captain() {
        return is_captain;
    }

    public void setIs_captain(Boolean is_captain) {
        this.is_captain = is_captain;
    }

    public Boolean getIs_vice_captain() {
        return is_vice_captain;
    }

    public void setIs_vice_captain(Boolean is_vice_captain) {
        this.is_vice_captain = is_vice_captain;
    }

    public Integer getTeam_total_members() {
        return team_total_members;
    }

    public void setTeam_total_members(Integer team_total_members) {
        this.team_total_members = team_total_members;
    }

    public Long getTeam_impact_so_far() {
        return team_impact_so_far;
    }

    public void setTeam_impact_so_far(Long team_impact_so_far) {
        this.team_impact_so_far = team_impact_so_far;
    }

    public Long getTeam_walks_n_runs() {
        return team_walks_n_runs;
    }

    public void setTeam_walks_n_runs(Long team_walks_n_runs) {
        this.team_walks_n_runs = team_walks_n_runs;
    }
}
