/*
 * Adapts the runtime's read-only map type to the script-level map interface. Each method receives
 * the map as an explicit receiver, so one stateless shared instance serves every map. Most reads
 * go to the map through ReadableCollectionBslImpl.doCheck. The strict lookups, get and indexGet,
 * share doGet, which turns a missing value into an argument error that names the key. The two text
 * forms, toString and debugString, walk the entries in iteration order and print a fixed message
 * wherever a key or value is the map itself, so a map that contains itself is not rendered again
 * inside its own output.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections.impl;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.iface.IG5ReadableSet;
import com.e1c.g5rt.types.collections.impl.G5KeyAndValue;
import com.e1c.g5rt.types.collections.impl.G5ReadableMap;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IllegalStateG5Exception;
import com.e1c.g5rt.types.vals.func.IG5Supplier;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;
import com.e1c.g5rt.xbsl.engine.corelib.collections.IReadableMapBslInterface;
import com.e1c.g5rt.xbsl.engine.corelib.impl.IMessageList;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Enhancement class for Map.
 *
 */
public final class ReadableMapBslImpl implements IReadableMapBslInterface<IG5ReadableMap, Object, Object> {

  /**
   * Shared instance; the class keeps no per-map state, so one object can serve every receiver.
   */
  public static final ReadableMapBslImpl INSTANCE = new ReadableMapBslImpl();

  @Override
  public IG5ReadableMap constructorCopy(IG5Type type, IG5ReadableMap map) {
    // The type must be a G5GenType or the cast throws ClassCastException; the source's entries
    // reach G5ReadableMap.copy through asMap().
    return G5ReadableMap.copy((G5GenType) type, map.asMap());
  }

  @Override
  public int size(IG5ReadableMap receiver) {
    return ReadableCollectionBslImpl.doCheck(receiver::size);
  }

  @Override
  public Object get(IG5ReadableMap receiver, Object key, IBslProcess bslProcess) {
    return doGet(receiver, key, bslProcess);
  }

  @Override
  public Object getOrUndefined(IG5ReadableMap receiver, Object key) {
    // Falls back to the Undefined value object where get would throw, so scripts can probe a key
    // without handling an error.
    return ReadableCollectionBslImpl.doCheck(() -> receiver.getOrDefault(key, UndefinedG5Type.VALUE_INSTANCE));
  }

  @Override
  public Object getOrDefault(IG5ReadableMap receiver, G5TypeSet mapValueType, Object key, Object defaultValue) {
    return ReadableCollectionBslImpl.doCheck(() -> receiver.getOrDefault(key, defaultValue));
  }

  @Override
  public Object getOrDefault(IG5ReadableMap receiver, Object key, Object defaultValue) {
    return ReadableCollectionBslImpl.doCheck(() -> receiver.getOrDefault(key, defaultValue));
  }

  @Override
  public Object getOrDefault(IG5ReadableMap receiver, G5TypeSet mapValueType, Object key, IG5Supplier<Object> defaultComputer, IBslProcess bslProcess) {
    // The default is computed lazily: defaultComputer runs only when receiver.get returns null, so
    // a key with a value never triggers it.
    return ReadableCollectionBslImpl.doCheck(() ->
        Optional.ofNullable(receiver.get(key))
            .orElseGet(defaultComputer::get));
  }

  @Override
  public boolean contains(IG5ReadableMap receiver, Object key, Object value) {
    return ReadableCollectionBslImpl.doCheck(() -> receiver.contains(key, value));
  }

  @Override
  public boolean containsValue(IG5ReadableMap receiver, Object value) {
    return ReadableCollectionBslImpl.doCheck(() -> receiver.containsValue(value));
  }

  @Override
  public boolean containsKey(IG5ReadableMap receiver, Object key) {
    return ReadableCollectionBslImpl.doCheck(() -> receiver.containsKey(key));
  }

  @Override
  public IG5ReadableSet keys(IG5ReadableMap receiver) {
    return ReadableCollectionBslImpl.doCheck(receiver::keys);
  }

  @Override
  public IG5ReadableCollection values(IG5ReadableMap receiver) {
    return ReadableCollectionBslImpl.doCheck(receiver::values);
  }

  @Override
  public Object indexGet(IG5ReadableMap receiver, Object key, IBslProcess bslProcess) {
    // Index syntax map[key] goes through get and therefore doGet, so a missing key raises the same
    // argument error rather than yielding Undefined.
    return get(receiver, key, bslProcess);
  }

  @Override
  public Iterator iterator(IG5ReadableMap receiver) {
    // The receiver is cast to IG5Iterable, so a map that does not implement it fails here with
    // ClassCastException.
    return ReadableCollectionBslImpl.doCheck(((IG5Iterable) receiver)::iterator);
  }

  @Override
  public String toString(IG5ReadableMap receiver, IBslProcess bslProcess) {
    try {
      var builder = new StringBuilder();
      builder.append("{");
      // The first flag suppresses the ", " separator before the first entry only. With entries a→1
      // and b→2 the result is "{" + a + ": " + 1 + ", " + b + ": " + 2 + "}", each part rendered
      // by bslProcess.toString; an empty map gives "{}".
      var first = true;
      for (G5KeyAndValue entry : (Iterable<G5KeyAndValue>) receiver) {
        if (!first) {
          builder.append(", ");
        } else {
          first = false;
        }
        // Identity comparison, not equals: only the very same map object is replaced by the
        // this-map message, which keeps the rendering from calling toString on itself.
        if (entry.getKey() == receiver) {
          builder.append(IMessageList.Messages.map_this_map());
        } else {
          builder.append(bslProcess.toString(entry.getKey()));
        }
        builder.append(": ");
        if (entry.getValue() == receiver) {
          builder.append(IMessageList.Messages.map_this_map());
        } else {
          builder.append(bslProcess.toString(entry.getValue()));
        }
      }
      builder.append("}");
      return builder.toString();
    } catch (ConcurrentModificationException e) {
      throw new IllegalStateG5Exception(IMessageList.Messages.concurrent_modification_exception(), e);
    }
  }

  @Override
  public List<IG5ReadableMap> getTestObjects() {
    // Builds one sample map with String keys and values typed as Object or Undefined, holding a
    // string, a number and the Undefined value.
    List<IG5ReadableMap> result = new ArrayList<>();
    Map<String, Object> myMap = new HashMap<>();
    myMap.put("a", "b");
    myMap.put("b", BigDecimal.TEN);
    myMap.put("c", UndefinedG5Type.UndefinedValue.INSTANCE);
    G5ReadableMap rm =
      G5ReadableMap.wrap(ReadableMapG5Type.of(
          StringG5Type.INSTANCE,
          G5TypeSet.typeSet(new IG5TypeSetSource[] {
              ObjectG5Type.INSTANCE,
              UndefinedG5Type.INSTANCE
          })), myMap);
    result.add(rm);
    return result;
  }

  @Override
  public void debugString(IG5ReadableMap receiver, IDebugStringBuilder builder) {
    // Same self-reference substitution as toString, but keys and values go straight to the debug
    // builder rather than through bslProcess, and entries are separated by "," alone.
    builder.appendItems(receiver, "{", "}", ",", (entry, b) -> {
      var item = (G5KeyAndValue) entry;
      if (item.getKey() == receiver) {
        b.append(IMessageList.Messages.map_this_map());
      } else {
        b.append(item.getKey());
      }
      b.append(": ");
      if (item.getValue() == receiver) {
        b.append(IMessageList.Messages.map_this_map());
      } else {
        b.append(item.getValue());
      }
    });
  }

  /**
   * A null from receiver.get counts as no value. The key is then converted with
   * bslProcess.toString and reported in an IllegalArgumentG5Exception. Any non-null value,
   * including the Undefined value object, is returned as is.
   */
  protected static Object doGet(IG5ReadableMap receiver, Object key, IBslProcess bslProcess) {
    var value = ReadableCollectionBslImpl.doCheck(() -> receiver.get(key));
    if (value != null) {
      return value;
    } else {
      var keyStr = bslProcess.toString(key);
      throw new IllegalArgumentG5Exception(IMessageList.Messages.map_has_no_value_for_key(keyStr));
    }
  }

}
