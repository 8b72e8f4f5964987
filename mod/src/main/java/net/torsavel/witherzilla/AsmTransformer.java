package net.torsavel.witherzilla;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.MethodNode;

public class AsmTransformer implements IClassTransformer {

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        // Some loaders hand over a null buffer for classes they cannot find; returning null passes
        // that through unchanged.
        if (basicClass == null) return null;

        // Target only EntityLivingBase
        if (!transformedName.equals("net.minecraft.entity.EntityLivingBase") &&
                !name.equals("vp") && !name.equals("net/minecraft/entity/EntityLivingBase")) {
            // Every other class goes back as the same array, so only the living-entity base class
            // is ever rewritten.
            return basicClass;
        }

        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(basicClass);
        // Flags 0 keeps debug info and frames as read, so the tree matches the input bytes before
        // the edits below.
        classReader.accept(classNode, 0); // 0 = Read raw, no edits

        // Open up the methods (remove final)
        for (MethodNode method : classNode.methods) {
            String mName = method.name;

            // Target getHealth (SRG: func_110143_aJ)
            if (mName.equals("getHealth") || mName.equals("func_110143_aJ") || mName.equals("aJ") || mName.equals("cd")) {
                // Clearing ACC_FINAL lets subclasses override this method; all other access bits
                // are kept.
                method.access = method.access & ~Opcodes.ACC_FINAL;
            }

            // Target getMaxHealth (SRG: func_110138_aP)
            if (mName.equals("getMaxHealth") || mName.equals("func_110138_aP") || mName.equals("aP") || mName.equals("cj")) {
                method.access = method.access & ~Opcodes.ACC_FINAL;
            }
        }

        // Open up the fields (remove private/protected so HEALTH is accessible)
        for (FieldNode field : classNode.fields) {
            // Target "HEALTH" (SRG: field_184632_c or "c")
            if (field.name.equals("HEALTH") || field.name.equals("field_184632_c") || field.name.equals("c")) {
                // Make it public
                field.access = (field.access & ~Opcodes.ACC_PRIVATE & ~Opcodes.ACC_PROTECTED) | Opcodes.ACC_PUBLIC;
            }
        }

        // Write changes back
        ClassWriter classWriter = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        classNode.accept(classWriter);
        return classWriter.toByteArray();
    }
}
