package com.jalrotix.mixin;

import com.jalrotix.JalroTixConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Client-only mixin into Gui; the injected handler runs at the HEAD of extractScoreboardSidebar, so
 * cancelling skips that method's entire body.
 */
@Environment(EnvType.CLIENT)
@Mixin(Gui.class)
public abstract class InGameHudMixin {

    /**
     * Cancel vanilla sidebar rendering when enabled and a scoreboard objective
     * is assigned to the SIDEBAR slot.
     */
    @Inject(
            method = "extractScoreboardSidebar(Lnet/minecraft/client/gui/GuiGraphicsExtractor;Lnet/minecraft/client/DeltaTracker;)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private void jalrotix$cancelVanillaSidebar(GuiGraphicsExtractor context,
                                               DeltaTracker tickCounter,
                                               CallbackInfo ci) {
        // When the config flag is off, return before cancelling so vanilla rendering proceeds
        // unchanged.
        if (!JalroTixConfig.get().enabled) return;

        Minecraft client = Minecraft.getInstance();
        // Both client and client.level must be non-null before the lookup chain below
        // dereferences them; otherwise vanilla rendering is left intact.
        if (client == null || client.level == null) return;

        Objective obj =
                client.level.getScoreboard().getDisplayObjective(DisplaySlot.SIDEBAR);

        if (obj == null) return; // nothing in sidebar slot, leave vanilla alone

        // Reached only when enabled and an objective occupies slot DisplaySlot.SIDEBAR.
        ci.cancel();
    }
}
