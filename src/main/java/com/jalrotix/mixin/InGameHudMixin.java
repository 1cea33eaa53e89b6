package com.jalrotix.mixin;

import com.jalrotix.JalroTixConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_266;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_8646;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Client-only mixin into class_329; the injected handler runs at the HEAD of method_55803, so
 * cancelling skips that method's entire body.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public abstract class InGameHudMixin {

    /**
     * Cancel vanilla sidebar rendering when enabled and a scoreboard objective
     * is assigned to the SIDEBAR slot.
     */
    @Inject(
            method = "method_55803(Lnet/minecraft/class_332;Lnet/minecraft/class_9779;)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private void jalrotix$cancelVanillaSidebar(class_332 context,
                                               class_9779 tickCounter,
                                               CallbackInfo ci) {
        // When the config flag is off, return before cancelling so vanilla rendering proceeds
        // unchanged.
        if (!JalroTixConfig.get().enabled) return;

        class_310 client = class_310.method_1551();
        // Both client and client.field_1687 must be non-null before the lookup chain below
        // dereferences them; otherwise vanilla rendering is left intact.
        if (client == null || client.field_1687 == null) return;

        class_266 obj =
                client.field_1687.method_8428().method_1189(class_8646.field_45157);

        if (obj == null) return; // nothing in sidebar slot, leave vanilla alone

        // Reached only when enabled and an objective occupies slot class_8646.field_45157.
        ci.cancel();
    }
}
