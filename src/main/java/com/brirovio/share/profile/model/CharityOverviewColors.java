package com.brirovio.share.profile.model;

/**
 * The colours of the charity overview's causes; the badge posts of the team feed make one and read
 * nothing of it yet.
 */
public class CharityOverviewColors {
}
