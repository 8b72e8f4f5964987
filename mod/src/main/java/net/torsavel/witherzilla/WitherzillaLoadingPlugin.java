package net.torsavel.witherzilla;

import java.util.Map;

import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

/**
 * The coremod named in the jar's manifest: it hands AsmTransformer to the launcher.
 */
public class WitherzillaLoadingPlugin implements IFMLLoadingPlugin {
	@Override
	public String[] getASMTransformerClass() {
		return new String[] {AsmTransformer.class.getName()};
	}

	@Override
	public String getModContainerClass() {
		// Returning null here, and from the setup and access transformer getters, means the
		// transformer is the only thing this plugin supplies.
		return null;
	}

	@Override
	public String getSetupClass() {
		return null;
	}

	@Override
	public void injectData(Map<String, Object> data) {
	}

	@Override
	public String getAccessTransformerClass() {
		return null;
	}
}
