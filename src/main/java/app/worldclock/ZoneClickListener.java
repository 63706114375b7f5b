/*
 * Callback that receives the ZoneEntry of a tapped row; ZoneAdapter both implements it and
 * forwards to one.
 */
package app.worldclock;

public interface ZoneClickListener {
    void onZoneClick(ZoneEntry entry);
}
