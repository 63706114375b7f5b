/*
 * Turns a CrashReport into UTF-8 bytes for transport, opens the consent form when a preference is
 * clicked, and answers task continuations with an already completed task. The kind value set at
 * construction is read only by then, where both branches give the same result.
 */
package app.crashreport;

import adsinit.AdsStatusListener;

import androidx.preference.Preference;

import com.google.android.gms.internal.ads.InitializationStatus;
import com.garvorix.privacy.ManageGDPRConsentPreference;

import common.TaskResults;

import java.nio.charset.Charset;

import serialization.ReportSerializer;

import consent.ConsentManager;
import shared.CrashReport;

import tasks.TaskContinuation;
import tasks.Deferred;

import transport.PayloadTransformer;

public final class ReportEncoder implements PayloadTransformer, TaskContinuation, AdsStatusListener, Preference.OnPreferenceClickListener {

    /**
     * Chooses the branch in then; kind 1 and any other value both return a task already completed
     * with null.
     */
    public final int kind;

    public ReportEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        ConsentManager.showForm(ManageGDPRConsentPreference.findActivity(preference.getContext()));
        // Returning true marks the click as handled.
        return true;
    }

    @Override
    public final Object apply(Object obj) {
        // The input must be a CrashReport, or the cast throws ClassCastException.
        final CrashReport report = (CrashReport) obj;
        return ReportSerializer.encoder.encode(report).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public final Deferred then(Object obj) {
        switch (this.kind) {
            case 1: {
                return TaskResults.completed(null);
            }

            default: {
                return TaskResults.completed(null);
            }
        }
    }

    @Override
    public final void onStatus(InitializationStatus status) {
    }
}
