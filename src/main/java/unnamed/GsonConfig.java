/*
 * Builds the ordered, unmodifiable list of type adapter factories from the settings held in its
 * fields. Fixed leading entries come first, then user-registered factories in reverse order of
 * registration. After them come optional Date adapters, built-in scalar and collection adapters,
 * java.time and SQL adapters when available, and finally the reflective factory. Static fields
 * build a default instance and its list once at class load. registerDateAdapter and
 * setDefaultDatePattern change this instance, and their effect appears only in lists made by later
 * createFactories calls.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.AbstractCollection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

/**
 * Configuration that creates the list of type adapter factories.
 */
public final class GsonConfig {
  /**
   * Static fields initialize in textual order. This one must stay above DEFAULT_BUILDER, whose
   * fieldNamingPolicy copies it, or that field would be null.
   */
  public static final NamingPolicy DEFAULT_NAMING_POLICY = NamingPolicy.DEFAULT;
  public static final int DEFAULT_NUMBER_STRATEGY = 1;
  public static final int DEFAULT_OBJECT_STRATEGY = 1;
  public static final int DEFAULT_NUMBER_MODE = 2;
  public static final ConstructorProvider DEFAULT_CONSTRAINTS = new ConstructorProvider(Collections.EMPTY_LIST, Collections.EMPTY_MAP, true);
  public static final AnnotationAdapterFactory DEFAULT_CONSTRUCTOR = new AnnotationAdapterFactory(DEFAULT_CONSTRAINTS);
  public static final GsonConfig DEFAULT_BUILDER = new GsonConfig();
  /**
   * Built from the default instance, which has no date pattern and no registered factories, so
   * this list holds no Date adapters and no user factories.
   */
  public static final List DEFAULT_FACTORIES = DEFAULT_BUILDER.createFactories(DEFAULT_CONSTRAINTS, DEFAULT_CONSTRUCTOR);

  public final ExclusionFilter excluder = ExclusionFilter.DEFAULT;
  public final int formatVersion = 1;
  public final int versionNumber = DEFAULT_NUMBER_STRATEGY;
  public final HashMap instanceCreators = new HashMap();
  /**
   * Filled by registerDateAdapter; createFactories copies these factories in reverse order.
   */
  public final ArrayList factories = new ArrayList();
  public final ArrayList hierarchyFactories = new ArrayList<>();
  public boolean prettyPrinting = false;
  public String datePattern = null;
  public final int dateStyle = 2;
  public final int timeStyle = 2;
  public final boolean complexMapKeys = true;
  public NamingPolicy fieldNamingPolicy = DEFAULT_NAMING_POLICY;
  public final boolean serializeNulls = true;
  public final int objectToNumberStrategy = DEFAULT_OBJECT_STRATEGY;
  public final int numberToNumberStrategy = DEFAULT_NUMBER_MODE;
  public final ArrayDeque pendingExclusions = new ArrayDeque<>();

  /**
   * Returns an unmodifiable list. No elements give EMPTY_LIST, one element gives a singleton, and
   * more give a wrapper over a fresh array copy, so later changes to input do not show. A non-List
   * input such as an ArrayDeque takes its single element from the iterator.
   */
  public static List toImmutableList(AbstractCollection input) {
    if (input.isEmpty()) {
      return Collections.EMPTY_LIST;
    }

    if (input.size() == 1) {
      Object value = input instanceof List ? ((List)input).get(0) : input.iterator().next();
      return Collections.singletonList(value);
    }

    // Create an unmodifiable list copy of the elements
    return Collections.unmodifiableList(Arrays.asList(input.toArray()));
  }

  public final List createFactories(ConstructorProvider accessor, AnnotationAdapterFactory annotationFactory) {
    ArrayList factories = new ArrayList();

    factories.add(BuiltinAdapters.JSON_ELEMENT);
    // Strategy 1, the fixed value here, reuses the shared default factory instead of building a
    // new one.
    factories.add(objectToNumberStrategy == 1
        ? DefaultObjectAdapter.FACTORY
        : new ObjectAdapterFactory(objectToNumberStrategy));

    factories.add(excluder);

    // users' type adapters
    if (!this.factories.isEmpty()) {
      // Reversing a copy puts the most recently registered factory first, so registering A and
      // then B yields B, A.
      ArrayList reversed = new ArrayList(this.factories);
      Collections.reverse(reversed);
      factories.addAll(reversed);
    }
  if (!this.hierarchyFactories.isEmpty()) {
      ArrayList reversed = new ArrayList(this.hierarchyFactories);
      Collections.reverse(reversed);
      factories.addAll(reversed);
    }

    boolean sqlTypesSupported = SqlTypeSupport.SQL_SUPPORTED;
    String datePattern = this.datePattern;
    DefaultDateFactory dateSection = DateFormatFactory.DEFAULT;
    dateAdapters:
    {
      // A pattern that is blank after trimming, such as two spaces, takes the style branch just as
      // null does.
      SingleTypeFactory dateFactory, sqlDateFactory, sqlTimestampFactory;
      // If date pattern is set, create Date adapter based on the format string
      if (datePattern != null && !datePattern.trim().isEmpty()) {
        String datePattern2 = this.datePattern;
        dateFactory = new SingleTypeFactory(0, new DateAdapter(dateSection, datePattern2), Date.class);
        if (sqlTypesSupported) {
          DateFormatFactory sqlDateSection = SqlTypeSupport.SQL_DATE;
          String datePattern3 = this.datePattern;
          sqlDateSection.getClass();
          sqlDateFactory = new SingleTypeFactory(0, new DateAdapter(sqlDateSection, datePattern3), sqlDateSection.dateClass);
          DateFormatFactory sqlTimestampSection = SqlTypeSupport.SQL_TIMESTAMP;
          String datePattern4 = this.datePattern;
          sqlTimestampSection.getClass();
          sqlTimestampFactory = new SingleTypeFactory(0, new DateAdapter(sqlTimestampSection, datePattern4), sqlTimestampSection.dateClass);
        } else {
          sqlDateFactory = null;
          sqlTimestampFactory = null;
        }
      } else {
        int dateStyle = this.dateStyle;
        int timeStyle = this.timeStyle;
        // Both styles at their default: no Date adapters are added
        if (dateStyle == 2 && timeStyle == 2) {
          // Both styles are final fields set to 2, so without a pattern this break is always taken
          // and no date adapters are added.
          break dateAdapters;
        }
        dateFactory = new SingleTypeFactory(0, new DateAdapter(dateSection, dateStyle, timeStyle), Date.class);
        if (sqlTypesSupported) {
          DateFormatFactory sqlDateSection = SqlTypeSupport.SQL_DATE;
          sqlDateSection.getClass();
          sqlDateFactory = new SingleTypeFactory(0, new DateAdapter(sqlDateSection, dateStyle, timeStyle), sqlDateSection.dateClass);
          DateFormatFactory sqlTimestampSection = SqlTypeSupport.SQL_TIMESTAMP;
          sqlTimestampSection.getClass();
          sqlTimestampFactory = new SingleTypeFactory(0, new DateAdapter(sqlTimestampSection, dateStyle, timeStyle), sqlTimestampSection.dateClass);
        } else {
          sqlDateFactory = null;
          sqlTimestampFactory = null;
        }
      }

      // Reached only after a pattern or non-default styles have built dateFactory. The SQL
      // factories are added only when SQL types are supported, since they are null otherwise.
      factories.add(dateFactory);
      if (sqlTypesSupported) {
        factories.add(sqlDateFactory);
        factories.add(sqlTimestampFactory);
      }
    }
    factories.add(BuiltinAdapters.STRING);
    factories.add(BuiltinAdapters.BOOLEAN);
    factories.add(BuiltinAdapters.BYTE);
    factories.add(BuiltinAdapters.SHORT);
    factories.add(BuiltinAdapters.INTEGER);
    if (formatVersion == 0) {
      throw null;
    }
    // This one long adapter backs the primitive and boxed long factory and both atomic long
    // adapters below.
    LongTypeAdapter longAdapter = BuiltinAdapters.LONG;
    factories.add(new PrimitiveTypeFactory(long.class, Long.class, longAdapter));
    factories.add(new PrimitiveTypeFactory(double.class, Double.class,
        BuiltinAdapters.DOUBLE));
    factories.add(new PrimitiveTypeFactory(float.class, Float.class, BuiltinAdapters.FLOAT));
    int policy = numberToNumberStrategy;
    // Mode 2, the fixed value here, reuses the shared NumberPolicyHolder factory.
    factories.add(policy == 2 ? NumberPolicyHolder.DEFAULT_FACTORY
        : new NumberAdapterFactory(new NumberPolicyHolder(policy), 0));
    factories.add(BuiltinAdapters.ATOMIC_BOOLEAN);
    factories.add(BuiltinAdapters.ATOMIC_INTEGER);
    factories.add(new SingleTypeFactory(0, new AtomicLongAdapter(longAdapter, 1).wrap(), AtomicLong.class));
    factories.add(
        new SingleTypeFactory(0, new AtomicLongAdapter(longAdapter, 0).wrap(), AtomicLongArray.class));
    factories.add(BuiltinAdapters.ATOMIC_INTEGER_ARRAY);
    factories.add(BuiltinAdapters.BIG_DECIMAL);
    factories.add(BuiltinAdapters.CHARACTER);
    factories.add(BuiltinAdapters.STRING_BUILDER);
    factories.add(BuiltinAdapters.STRING_BUFFER);
    factories.add(BuiltinAdapters.NUMBER);
    factories.add(BuiltinAdapters.BIG_INTEGER);
    factories.add(BuiltinAdapters.URL);
    factories.add(BuiltinAdapters.URI);
    factories.add(BuiltinAdapters.LOCALE);
    factories.add(BuiltinAdapters.INET_ADDRESS);
    factories.add(BuiltinAdapters.UUID);
    factories.add(BuiltinAdapters.CURRENCY);
    factories.add(BuiltinAdapters.CALENDAR);
    factories.add(DateAdapter.FACTORY);
    factories.add(BuiltinAdapters.CLASS);

    // java.time adapters, added only when their class can be loaded
    AdapterFactory factory = null;
    try {
      Object holder = JavaTimeAdapters.HOLDER;
      // Reading HOLDER and constructing an instance forces the class to load. A missing java.time
      // class then surfaces here as a caught LinkageError or reflective exception, and the factory
      // is skipped.
      JavaTimeAdapters.class.getDeclaredConstructor().newInstance().getClass();
      factory = JavaTimeAdapters.FACTORY;
    } catch (ReflectiveOperationException | LinkageError e) {
      // Ignore
    }
    if (factory != null) {
      factories.add(factory);
    }

    // SQL type adapters
    factories.addAll(SqlTypeSupport.FACTORIES);

    factories.add(ArrayAdapter.FACTORY);

    factories.add(BuiltinAdapters.TYPE);
    factories.add(new ContainerTypeFactory(accessor, 0));
    factories.add(new ContainerTypeFactory(accessor, 1));

    factories.add(annotationFactory);

    factories.add(BuiltinAdapters.ENUM_FACTORY);
    // Snapshots the deque, so the reflective factory is unaffected by later changes to
    // pendingExclusions.
    List superTypeQueue = toImmutableList(pendingExclusions);
    factories.add(
        new ReflectiveFactory(
            accessor,
            this.versionNumber,
            this.excluder,
            annotationFactory,
            superTypeQueue));

    // Trimming drops spare capacity, and the unmodifiable wrapper stops callers from altering the
    // order.
    factories.trimToSize();

    return Collections.unmodifiableList(factories);
  }

  /**
   * Registers an adapter for {@link Date}.
   *
   * @param adapter the adapter to register
   *
   */
  public final void registerDateAdapter(CustomAdapter adapter) {
    // Appended to the user factories. After the reversal in createFactories, the latest
    // registration precedes earlier ones and the built-in Date adapters. It affects only lists
    // built afterwards.
    TypeToken token = TypeToken.get((Type)Date.class);
    SingleTypeFactory classFactory = BuiltinAdapters.TYPE;
    SingleTypeFactory typeFactory = new SingleTypeFactory(2, adapter, token);
    factories.add(typeFactory);
  }

  /**
   * Configures the default date pattern.
   *
   */
  public final void setDefaultDatePattern() {
    // SimpleDateFormat validates the pattern first, so an invalid one leaves datePattern unchanged
    // and throws with the pattern in the message. Once the pattern is set, createFactories builds
    // pattern-based Date adapters instead of skipping them.
    String pattern = "yyyy-MM-dd";
    try {
      new SimpleDateFormat(pattern);
    } catch (IllegalArgumentException e) {
      throw new IllegalArgumentException("The date pattern '"+pattern + "' is not valid", e);
    }
    this.datePattern = pattern;
  }
}
