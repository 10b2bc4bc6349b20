/*
 * Implements Kotlin's KType over a classifier, an argument list and a nullability flag, all fixed
 * at construction, and renders it as text. asString names a KClass by its Java class, optionally
 * the boxed wrapper for a primitive, and any other classifier by its own String form. It appends
 * the arguments inside angle brackets, each rendered by ActivityCallback kind 10, and ends with
 * "?" when nullable. toString uses the unboxed name, and no annotations are reported.
 */
package app.billing.dispatch;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

/** A type with its text form, as kotlin.jvm.internal.TypeReference writes it (that text form is private there). */
public final class TypeReference implements KType {
    private final KClassifier classifier;
    private final List<KTypeProjection> arguments;
    private final boolean markedNullable;

    public TypeReference(KClassifier classifier, List<KTypeProjection> arguments, boolean markedNullable) {
        this.classifier = classifier;
        this.arguments = arguments;
        this.markedNullable = markedNullable;
    }

    /** The class name (a primitive as its wrapper when asked), the arguments in angle brackets (ActivityCallback kind 10), "?" when nullable. */
    public String asString(boolean convertPrimitiveToWrapper) {
        // Fallback for classifiers that are not classes, such as type parameters.
        String name = String.valueOf(classifier);
        if (classifier instanceof KClass) {
            KClass<?> kClass = (KClass<?>) classifier;
            name = (convertPrimitiveToWrapper ? JvmClassMappingKt.getJavaObjectType(kClass) : JvmClassMappingKt.getJavaClass(kClass)).getName();
        }
        // A limit of -1 turns off truncation, so every argument appears and "..." never does; an
        // empty argument list adds no brackets at all.
        String args = arguments.isEmpty() ? "" : CollectionsKt.joinToString(arguments, ", ", "<", ">", -1, "...", new ActivityCallback(10, this));
        return name + args + (markedNullable ? "?" : "");
    }

    @Override
    public KClassifier getClassifier() {
        return classifier;
    }

    @Override
    public List<KTypeProjection> getArguments() {
        return arguments;
    }

    @Override
    public boolean isMarkedNullable() {
        return markedNullable;
    }

    @Override
    public List<Annotation> getAnnotations() {
        return Collections.emptyList();
    }

    @Override
    public String toString() {
        return asString(false);
    }
}
