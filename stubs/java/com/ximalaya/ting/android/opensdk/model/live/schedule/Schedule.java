// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.live.schedule;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.live.program.Program;

/**
 * A slot of a radio's schedule. The catalog has none, so the player never holds one.
 */
public class Schedule extends PlayableModel {
    private Program relatedProgram;

    public Program getRelatedProgram() { return relatedProgram; }
}
