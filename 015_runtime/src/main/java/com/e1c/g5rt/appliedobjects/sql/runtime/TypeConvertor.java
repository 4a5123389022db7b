/*
 * Converts values between JDBC and the G5 runtime in both directions. getOutParameter reads
 * callable-statement out parameters and getColumnValue reads result-set columns. Both switch on a
 * java.sql.Types code, turn SQL NULL into NullG5Type.VALUE_INSTANCE, and share the date and time
 * helpers near the end. getColumnType gives the G5 type set that a column of a given code can
 * yield, matching what getColumnValue returns. For writing, detectTypeForValue picks an SQL type
 * for a parameter value, and setParameterValue binds a value under its declared type, raising a
 * conversion error when the value's class does not fit.
 */
package com.e1c.g5rt.appliedobjects.sql.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.sql.api.SqlException;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlDataTypeG5Enum;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.DateTimeG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.NullG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TimeG5Type;
import com.e1c.g5rt.utils.common.BigDecimalUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

/**
 * Convert JDBC types to G5RT types and vise versa.
 */
final class TypeConvertor {

	/**
	 * The class holds only static helpers and is never instantiated.
	 */
	private TypeConvertor() {
		//no data
	}

	/**
	 * Detect data type for values.
	 * @param value
	 * @return data type
	 */
	static SqlDataTypeG5Enum detectTypeForValue(String name, Object value) {
		// A NULL value has no class from which a type could be inferred, so detection fails at
		// once with a message naming the parameter.
		if (value == NullG5Type.VALUE_INSTANCE) {
			throw new TypeDetectionException(
					IMessageList.Messages.cannot_detect_type_for_null_value(name));
		}

		if (value instanceof String) {
			return SqlDataTypeG5Enum.VARCHAR;
		}
		if (value instanceof Boolean) {
			return SqlDataTypeG5Enum.BOOLEAN;
		}
		if (value instanceof G5ReadableStream) {
			return SqlDataTypeG5Enum.BLOB;
		}
		// Both Instant and LocalDateTime map to TIMESTAMP; setParameterValue later turns a
		// LocalDateTime into an instant using the zone passed to it.
		if (value instanceof Instant) {
			return SqlDataTypeG5Enum.TIMESTAMP;
		}
		if (value instanceof LocalDateTime) {
			return SqlDataTypeG5Enum.TIMESTAMP;
		}
		if (value instanceof LocalTime) {
			return SqlDataTypeG5Enum.TIME;
		}
		if (value instanceof LocalDate) {
			return SqlDataTypeG5Enum.DATE;
		}
		if (value instanceof ByteString) {
			return SqlDataTypeG5Enum.VARBINARY;
		}
		// Integral numbers get the narrowest of three integer types with exclusive bounds, so 100
		// gives SMALLINT, 32767 gives INTEGER and 3000000000 gives BIGINT.
		if (value instanceof BigDecimal) {
			try {
				long l = ((BigDecimal) value).longValueExact();
				if (l < Short.MAX_VALUE && l > Short.MIN_VALUE) {
					return SqlDataTypeG5Enum.SMALLINT;
				} else if (l < Integer.MAX_VALUE && l > Integer.MIN_VALUE) {
					return SqlDataTypeG5Enum.INTEGER;
				} else {
					return SqlDataTypeG5Enum.BIGINT;
				}
			} catch (ArithmeticException e) {
				// longValueExact throws for any fraction or any value beyond the long range, so
				// 1.5 and 1E+20 both fall back to NUMERIC.
				return SqlDataTypeG5Enum.NUMERIC;
			}
		}
		// Any other class is rejected here, including numbers not held as BigDecimal, such as an
		// Integer.
		throw new TypeDetectionException(IMessageList.Messages.unsupported_parameter_type(name));
	}

	/**
	 * Convert value in JDBC statement parameter (out) to SqlQueryParameterValue.
	 * @param statement
	 * @param index
	 * @param name
	 * @param dataType
	 * @return the parameter
	 */
	@Nonnull
	static SqlQueryParameterValue getOutParameter(CallableStatement statement, int index,
			String name, SqlDataTypeG5Enum dataType) {
		// The switch follows the JDBC code of the declared type, not the value. Object getters are
		// null-checked directly, while primitive getters go through orNull.
		try {
			switch (dataType.getDbType()) {
				case Types.NCHAR :
				case Types.NVARCHAR :
				case Types.LONGNVARCHAR : {
					String value = statement.getNString(index);
					return SqlQueryParameterValue.out(name, dataType,
							value == null ? NullG5Type.VALUE_INSTANCE : value);
				}
				case Types.CHAR :
				case Types.VARCHAR :
				case Types.LONGVARCHAR : {
					String value = statement.getString(index);
					return SqlQueryParameterValue.out(name, dataType,
							value == null ? NullG5Type.VALUE_INSTANCE : value);
				}
				case Types.BIT :
				case Types.BOOLEAN:
					// getBoolean and the numeric getters below return false or zero for SQL NULL,
					// so orNull asks wasNull after each of them.
					return SqlQueryParameterValue.out(name, dataType,
							orNull(statement, statement.getBoolean(index)));
				case Types.TINYINT :
					return SqlQueryParameterValue.out(name, dataType,
							orNull(statement, BigDecimalUtil.valueOf(statement.getByte(index))));
				case Types.SMALLINT :
					return SqlQueryParameterValue.out(name, dataType,
							orNull(statement, BigDecimalUtil.valueOf(statement.getShort(index))));
				case Types.INTEGER :
					return SqlQueryParameterValue.out(name, dataType,
							orNull(statement, BigDecimalUtil.valueOf(statement.getInt(index))));
				case Types.BIGINT :
					return SqlQueryParameterValue.out(name, dataType,
							orNull(statement, BigDecimalUtil.valueOf(statement.getLong(index))));
				// JDBC FLOAT is double precision, so it is read as a double: widening a float
				// would turn 0.1 into 0.10000000149011612.
				case Types.FLOAT: {
					return SqlQueryParameterValue.out(name, dataType,
							orNull(statement, BigDecimal.valueOf(statement.getDouble(index))));
				}
				// REAL shares the BigDecimal getter with DECIMAL and NUMERIC, so the driver's
				// decimal value is kept instead of passing through a float.
				case Types.REAL :
				case Types.DECIMAL :
				case Types.NUMERIC :
				{
					BigDecimal value = statement.getBigDecimal(index);
					return SqlQueryParameterValue.out(name, dataType,
							value == null ? NullG5Type.VALUE_INSTANCE : value);
				}
				case Types.DOUBLE : {
					return SqlQueryParameterValue.out(name, dataType,
							orNull(statement, BigDecimal.valueOf(statement.getDouble(index))));
				}
				case Types.VARBINARY :
				case Types.BINARY : {
					byte[] bytes = statement.getBytes(index);
					return SqlQueryParameterValue.out(name, dataType,
							bytes == null ? NullG5Type.VALUE_INSTANCE : ByteString.wrap(bytes));
				}
				// Object getters return null for SQL NULL, so false is passed as the wasNull flag
				// and the helpers rely on their null check alone.
				case Types.DATE: {
					return SqlQueryParameterValue.out(name, dataType,
							getLocalDate(false, statement.getDate(index)));
				}
				case Types.TIME :
				case Types.TIME_WITH_TIMEZONE: {
					return SqlQueryParameterValue.out(name, dataType,
							getLocalTime(false, statement.getTime(index)));
				}
				case Types.TIMESTAMP :
				case Types.TIMESTAMP_WITH_TIMEZONE: {
					return SqlQueryParameterValue.out(name, dataType,
							getInstant(false, statement.getTimestamp(index)));
				}
				case Types.NCLOB :
				case Types.CLOB: {
					// The text goes on as UTF-8 bytes, the encoding streams read text in by default.
					String value = statement.getString(index);
					return SqlQueryParameterValue.out(name, dataType, value == null ? NullG5Type.VALUE_INSTANCE
							: G5ReadableStream.wrap(new ByteArrayInputStream(value.getBytes(StandardCharsets.UTF_8))));
				}
				// LONGVARBINARY is read through getBlob, as in getColumnValue, and the blob's
				// binary stream becomes the G5 stream.
				case Types.BLOB :
				case Types.LONGVARBINARY : {
					Blob blob = statement.getBlob(index);
					return SqlQueryParameterValue.out(name, dataType,
							blob == null ? NullG5Type.VALUE_INSTANCE : G5ReadableStream.wrap(blob.getBinaryStream()));
				}
				// SQLFeatureNotSupportedException is a subclass of SQLException, so it is caught
				// in this inner try to report feature-not-supported; any other SQLException
				// reaches the outer catch.
				case Types.SQLXML : {
					InputStream in = null;
					try {
						SQLXML sqlxml = statement.getSQLXML(index);
						in = sqlxml == null ? null : sqlxml.getBinaryStream();
					} catch (SQLFeatureNotSupportedException e) {
						throw new SqlException(IMessageList.Messages.feature_not_supported(), e);
					}
					return SqlQueryParameterValue.out(name, dataType,
							in == null ? NullG5Type.VALUE_INSTANCE : G5ReadableStream.wrap(in));
				}
				// Codes without a branch, such as ARRAY or STRUCT, fail with the parameter's name
				// in the message.
				default :
					throw new UnsupportedTypeException(IMessageList.Messages.unsupported_parameter_type(name));
			}
		} catch (SQLException e) {
			// Driver errors are rethrown wrapped in the runtime's SqlException.
			throw new SqlException(e);
		}
	}

	/**
	 * Read column value from ResultSet
	 * @param rs
	 * @param n
	 * @param message message of the exception for an unsupported column type
	 * @return column value
	 */
	@Nonnull
	static Object getColumnValue(ResultSet rs, int n, String message) {
		// The column's code from the result set metadata chooses the getter. Each branch asks
		// wasNull right after its read, because primitive getters return false or zero for SQL
		// NULL, and it also checks for a null object.
		try {
			int type = rs.getMetaData().getColumnType(n);
			switch (type) {
				case Types.NCHAR :
				case Types.NVARCHAR : 
				case Types.LONGNVARCHAR : {
					String str = rs.getNString(n);
					return rs.wasNull() || str == null ? NullG5Type.VALUE_INSTANCE : str;
				}
				case Types.CHAR : 
				case Types.VARCHAR : 
				case Types.LONGVARCHAR : 
				// OTHER is read as its string form, which is why getColumnType lists it with the
				// text types.
				case Types.OTHER: {
					String str = rs.getString(n);
					return rs.wasNull() || str == null ? NullG5Type.VALUE_INSTANCE : str;
				}
				// With a precision of 1, BIT is read as a boolean; otherwise it is read as bytes.
				// So BIT(1) gives a Boolean and BIT(8) gives a ByteString, and getColumnType lists
				// both types for this code.
				case Types.BIT: {
					int size = rs.getMetaData().getPrecision(n);
					if (size == 1) {
						boolean bool = rs.getBoolean(n);
						return rs.wasNull() ? NullG5Type.VALUE_INSTANCE : Boolean.valueOf(bool);
					}
					byte[] bytes = rs.getBytes(n);
					return rs.wasNull() || bytes == null ? NullG5Type.VALUE_INSTANCE : ByteString.wrap(bytes);
				}
				case Types.BOOLEAN: {
					boolean bool = rs.getBoolean(n);
					return rs.wasNull() ? NullG5Type.VALUE_INSTANCE : Boolean.valueOf(bool);
				}
				case Types.TINYINT: {
					byte l = rs.getByte(n);
					return rs.wasNull() ? NullG5Type.VALUE_INSTANCE : BigDecimal.valueOf(l);
				}
				case Types.SMALLINT: {
					short l = rs.getShort(n);
					return rs.wasNull() ? NullG5Type.VALUE_INSTANCE : BigDecimal.valueOf(l);
				}
				case Types.INTEGER: {
					int l = rs.getInt(n);
					return rs.wasNull() ? NullG5Type.VALUE_INSTANCE : BigDecimal.valueOf(l);
				}
				case Types.BIGINT: {
					long l = rs.getLong(n);
					return rs.wasNull() ? NullG5Type.VALUE_INSTANCE : BigDecimal.valueOf(l);
				}
				// The column is read as a double, and BigDecimal.valueOf uses the double's
				// shortest decimal form, so 0.1 stays 0.1.
				case Types.FLOAT: {
					double f = rs.getDouble(n);
					return rs.wasNull() ? NullG5Type.VALUE_INSTANCE : BigDecimal.valueOf(f);
				}
				case Types.DOUBLE: {
					double d = rs.getDouble(n);
					return rs.wasNull() ? NullG5Type.VALUE_INSTANCE : BigDecimal.valueOf(d);
				}
				case Types.REAL:
				case Types.NUMERIC:
				case Types.DECIMAL: {
					BigDecimal bigDecimal = rs.getBigDecimal(n);
					return !rs.wasNull() && bigDecimal != null ? bigDecimal : NullG5Type.VALUE_INSTANCE;
				}
				case Types.VARBINARY:
				case Types.BINARY:
					byte[] bytes = rs.getBytes(n);
					return !rs.wasNull() && bytes != null ? ByteString.wrap(bytes) : NullG5Type.VALUE_INSTANCE;
				case Types.LONGVARBINARY:
				case Types.BLOB: {
					Blob blob = rs.getBlob(n);
					return !rs.wasNull() && blob != null ? G5ReadableStream.wrap(blob.getBinaryStream()) : NullG5Type.VALUE_INSTANCE;
				}
				// CLOB and NCLOB are text, read as for out parameters and handed on as UTF-8 bytes.
				case Types.CLOB:
				case Types.NCLOB:{
					String str = rs.getString(n);
					return !rs.wasNull() && str != null ? G5ReadableStream.wrap(new ByteArrayInputStream(str.getBytes(StandardCharsets.UTF_8))) : NullG5Type.VALUE_INSTANCE;
				}
				// Unlike out parameters, these helpers receive the real wasNull result as well as
				// the object.
				case Types.DATE: {
					Date date = rs.getDate(n);
					return getLocalDate(rs.wasNull(), date);
				}
				case Types.TIME:
				case Types.TIME_WITH_TIMEZONE: {
					Time time = rs.getTime(n);
					return getLocalTime(rs.wasNull(), time);
				}
				case Types.TIMESTAMP:
				case Types.TIMESTAMP_WITH_TIMEZONE: {
					Timestamp ts = rs.getTimestamp(n);
					return getInstant(rs.wasNull(), ts);
				}
				case Types.SQLXML: {
					SQLXML sqlxml = rs.getSQLXML(n);
					return !rs.wasNull() && sqlxml != null ? G5ReadableStream.wrap(sqlxml.getBinaryStream()) : NullG5Type.VALUE_INSTANCE;
				}
				default : {
					// Unlisted codes such as ARRAY throw here, while getColumnType answers the
					// same codes with an empty type set.
					throw new UnsupportedTypeException(message);
				}
			}
		} catch (SQLException e) {
			throw new SqlException(e);
		}
	}

	/**
	 * Detect column type.
	 * @param type
	 * @return the data type
	 */
	@Nonnull
	static G5TypeSet getColumnType(int type) {
		// Each branch mirrors a branch of getColumnValue and adds NullG5Type, since any read there
		// may yield NULL; an INTEGER column, for example, gives Number or Null.
		switch (type) {
			case Types.CHAR : 
			case Types.NCHAR :
			case Types.VARCHAR : 
			case Types.NVARCHAR : 
			case Types.LONGVARCHAR : 
			case Types.LONGNVARCHAR : 
			case Types.OTHER: {
					return G5TypeSet.typeSet(
							StringG5Type.INSTANCE,
							NullG5Type.INSTANCE);
				}
			case Types.BIT: {
				return G5TypeSet.typeSet(
						BooleanG5Type.INSTANCE,
						BytesG5Type.INSTANCE,
						NullG5Type.INSTANCE);
			}
			case Types.BOOLEAN: {
				return G5TypeSet.typeSet(BooleanG5Type.INSTANCE,
						NullG5Type.INSTANCE);
			}
			case Types.TINYINT:
			case Types.SMALLINT:
			case Types.INTEGER:
			case Types.BIGINT:
			case Types.REAL:
			case Types.FLOAT:
			case Types.DOUBLE:
			case Types.NUMERIC:
			case Types.DECIMAL: {
				return G5TypeSet.typeSet(NumberG5Type.INSTANCE, NullG5Type.INSTANCE);
			}
			case Types.VARBINARY:
			case Types.BINARY:
				return G5TypeSet.typeSet(BytesG5Type.INSTANCE, NullG5Type.INSTANCE);
			case Types.LONGVARBINARY:
			case Types.BLOB:
			case Types.CLOB:
			case Types.NCLOB:
			case Types.SQLXML: {
				return G5TypeSet.typeSet(ReadableStreamG5Type.INSTANCE, NullG5Type.INSTANCE);
			}
			case Types.DATE: {
				return G5TypeSet.typeSet(DateTimeG5Type.INSTANCE, NullG5Type.INSTANCE);
			}
			case Types.TIME:
			case Types.TIME_WITH_TIMEZONE: {
				return G5TypeSet.typeSet(TimeG5Type.INSTANCE, NullG5Type.INSTANCE);
			}
			case Types.TIMESTAMP:
			case Types.TIMESTAMP_WITH_TIMEZONE: {
				return G5TypeSet.typeSet(InstantG5Type.INSTANCE, NullG5Type.INSTANCE);
			}
			default : {
				// Unknown codes give an empty type set instead of failing.
				return G5TypeSet.typeSet(new IG5TypeSetSource[0]);
			}
		}
	}

	/**
	 * NULL when the out parameter read last was SQL NULL, else the value read.
	 */
	@Nonnull
	private static Object orNull(CallableStatement statement, Object value) throws SQLException {
		// wasNull reports only the most recent getter call, and the getter runs as this method's
		// argument just before, so the check applies to exactly that read.
		return statement.wasNull() ? NullG5Type.VALUE_INSTANCE : value;
	}

	/**
	 * Create NULL or LocalDate.
	 * @param wasNull
	 * @param date
	 * @return
	 */
	@Nonnull
	private static Object getLocalDate(boolean wasNull, Date date) {
		// Year, month and day are copied field by field from java.time into the threeten type, so
		// the calendar day is kept as read, with no zone shift.
		if (wasNull || date == null) {
			return NullG5Type.VALUE_INSTANCE;
		}
		java.time.LocalDate ld = date.toLocalDate();
		return LocalDate.of(ld.getYear(), ld.getMonthValue(), ld.getDayOfMonth());
	}

	@Nonnull
	private static Object getLocalTime(boolean wasNull, Time time) {
		if (wasNull || time == null) {
			return NullG5Type.VALUE_INSTANCE;
		}
		java.time.LocalTime lt = time.toLocalTime();
		return LocalTime.of(lt.getHour(), lt.getMinute(), lt.getSecond(), lt.getNano() / 1000);
	}

	@Nonnull
	private static Object getInstant(boolean wasNull, Timestamp timestamp) {
		// Only whole milliseconds survive the toEpochMilli step, so a fraction of .123456789
		// seconds becomes .123.
		if (wasNull || timestamp == null) {
			return NullG5Type.VALUE_INSTANCE;
		}
		java.time.Instant instant = timestamp.toInstant();
		return org.threeten.bp.Instant.ofEpochMilli(instant.toEpochMilli());
	}

	/**
	 * Set value to JDBC statement for prepared.
	 * @param ps
	 * @param param
	 * @param timezone
	 * @param paramIdx
	 */
	static void setParameterValue(PreparedStatement ps, SqlQueryParameterValue param, ZoneId timezone, int paramIdx) {
		SqlDataTypeG5Enum dataType = param.getDataType();
		try {
			// NULL is bound with setNull and the declared JDBC code before any class check, so a
			// NULL value fits every declared type.
			if (param.getValue() == NullG5Type.VALUE_INSTANCE) {
				ps.setNull(paramIdx, dataType.getDbType());
				return;
			}
			// Each branch binds and returns when the value's class fits the declared type;
			// otherwise it breaks out to the conversion error after the switch.
			switch (dataType) {
				case CHAR :
				case VARCHAR : {
					String v = null;
					if (param.getValue() instanceof String) {
						v = (String) param.getValue();
					}
					if (v != null) {
						ps.setString(paramIdx, v);
						return;
					}
					break;
				}
				case NCHAR:
				case NVARCHAR : {
					String v = null;
					if (param.getValue() instanceof String) {
						v = (String) param.getValue();
					}
					if (v != null) {
						ps.setNString(paramIdx, v);
						return;
					}
					break;
				}
				case BOOLEAN : {
					Boolean b = null;
					if (param.getValue() instanceof Boolean) {
						b = (Boolean) param.getValue();
					}
					if (b != null) {
						ps.setBoolean(paramIdx, b);
						return;
					}
					break;
				}
				case SMALLINT : {
					Short s = null;
					if (param.getValue() instanceof BigDecimal) {
						// shortValueExact, intValueExact and longValueExact throw for a fraction or
						// a value out of range, for example 40000 as a short, and the catch below
						// reports it as a conversion error.
						s = ((BigDecimal) param.getValue()).shortValueExact();
					}
					if (s != null) {
						ps.setShort(paramIdx, s);
						return;
					}
					break;
				}
				case INTEGER : {
					Integer i = null;
					if (param.getValue() instanceof BigDecimal) {
						i = ((BigDecimal) param.getValue()).intValueExact();
					}
					if (i != null) {
						ps.setInt(paramIdx, i);
						return;
					}
					break;
				}
				case BIGINT : {
					Long l = null;
					if (param.getValue() instanceof BigDecimal) {
						l = ((BigDecimal) param.getValue()).longValueExact();
					}
					if (l != null) {
						ps.setLong(paramIdx, l);
						return;
					}
					break;
				}
				// REAL is sent as a float, so digits beyond float precision are lost from the
				// BigDecimal.
				case REAL: {
					Float f = null;
					if (param.getValue() instanceof BigDecimal) {
						f = ((BigDecimal) param.getValue()).floatValue();
					}
					if (f != null) {
						ps.setFloat(paramIdx, f);
						return;
					}
					break;
				}
				case FLOAT :
				case DOUBLE: {
					Double d = null;
					if (param.getValue() instanceof BigDecimal) {
						d = ((BigDecimal) param.getValue()).doubleValue();
					}
					if (d != null) {
						ps.setDouble(paramIdx, d);
						return;
					}
					break;
				}
				case NUMERIC :
				case DECIMAL : {
					BigDecimal v = null;
					if (param.getValue() instanceof BigDecimal) {
						v = (BigDecimal)param.getValue();
					}
					if (v != null) {
						ps.setBigDecimal(paramIdx, v);
						return;
					}
					break;
				}
				case BLOB :
				case VARBINARY : {
					// Any input stream, including a G5ReadableStream, is streamed before the
					// ByteString check, so BLOB and VARBINARY each accept both kinds of value.
					if (param.getValue() instanceof InputStream) {
						ps.setBinaryStream(paramIdx, (InputStream) param.getValue());
						return;
					}
					byte[] v = null;
					if (param.getValue() instanceof ByteString) {
						v = ((ByteString)param.getValue()).toByteArray();
					}
					if (v != null) {
						ps.setBytes(paramIdx, v);
						return;
					}
					break;
				}
				case NCLOB :
				case CLOB: {
					if (param.getValue() instanceof G5ReadableStream) {
						// The reader decodes UTF-8, the encoding streams write text in by default.
						InputStreamReader reader = new InputStreamReader((G5ReadableStream) param.getValue(), StandardCharsets.UTF_8);
						ps.setCharacterStream(paramIdx, reader);
						return;
					}
					// A CLOB accepts only a stream, so a String declared as CLOB reaches the
					// conversion error.
					break;
				}
				case DATE: {
					// An Instant is bound by its epoch milliseconds, and java.sql.Date reads those
					// milliseconds in the JVM default zone, unlike the field copy used for local
					// values below.
					if (param.getValue() instanceof Instant) {
						Date d = new Date(((Instant) param.getValue()).toEpochMilli());
						ps.setDate(paramIdx, d);
						return;
					}
					LocalDate ld = null;
					// From a LocalDateTime only the date part is bound; the time of day is
					// dropped.
					if (param.getValue() instanceof LocalDateTime) {
						ld = ((LocalDateTime)param.getValue()).toLocalDate();
					} else if (param.getValue() instanceof LocalDate) {
						ld = (LocalDate)param.getValue();
					}
					if (ld != null) {
						// The fields are copied, as in getLocalDate, so the day is the same in any zone.
						Date d = Date.valueOf(java.time.LocalDate.of(ld.getYear(), ld.getMonthValue(), ld.getDayOfMonth()));
						ps.setDate(paramIdx, d);
						return;
					}
					break;
				}
				case TIME_WITH_TIMEZONE:
				case TIME: {
					if (param.getValue() instanceof Instant) {
						Time d = new Time(((Instant) param.getValue()).toEpochMilli());
						ps.setTime(paramIdx, d);
						return;
					}
					LocalTime lt = null;
					// From a LocalDateTime only the time of day is bound.
					if (param.getValue() instanceof LocalDateTime) {
						lt = ((LocalDateTime) param.getValue()).toLocalTime();
					} else if (param.getValue() instanceof LocalTime) {
						lt = (LocalTime) param.getValue();
					}
					if (lt != null) {
						// Hour, minute, second and nano are copied into a java.time value, so the
						// wall-clock time is bound as given.
						Time t = java.sql.Time.valueOf(java.time.LocalTime.of(
								lt.getHour(), lt.getMinute(),
								lt.getSecond(), lt.getNano()));
						ps.setTime(paramIdx, t);
						return;
					}
					break;
				}
				case TIMESTAMP_WITH_TIMEZONE:
				case TIMESTAMP: {
					if (param.getValue() instanceof Instant) {
						Timestamp d = new Timestamp(((Instant) param.getValue()).toEpochMilli());
						ps.setTimestamp(paramIdx, d);
						return;
					}
					// Local values are placed in the given zone, a LocalDateTime at its offset and
					// a LocalDate at its start of day; with a zone at UTC+3, local midnight
					// becomes 21:00 UTC of the previous day.
					Instant d = null;
					if (param.getValue() instanceof LocalDateTime) {
						d = ((LocalDateTime) param.getValue()).atZone(timezone).toInstant();
					} else if (param.getValue() instanceof LocalDate) {
						d = ((LocalDate) param.getValue()).atStartOfDay(timezone).toInstant();
					}
					if (d != null) {
						Timestamp ts = new Timestamp(d.toEpochMilli());
						ps.setTimestamp(paramIdx, ts);
						return;
					}
					break;
				}
			// Declared types without a branch fail at once with an SqlException naming the
			// parameter, not with a conversion error.
			default :
				throw new SqlException(IMessageList.Messages.unsupported_parameter_type(param.getName()));
			}
			// This line is reached only by a break, when the value's class does not fit the
			// declared type, for example a String under INTEGER.
			throw new TypeConvertException(param.getValue(), dataType);
		} catch (NumberFormatException | ArithmeticException e) {
			throw new TypeConvertException(param.getValue(), dataType);
		} catch (SQLException e) {
			throw new SqlException(e);
		}
	}

	/**
	 * Marks a JDBC type code that neither reader handles, as distinct from other SqlException
	 * failures.
	 */
	static class UnsupportedTypeException extends SqlException {
		public UnsupportedTypeException(String message) {
			super(message);
		}
	}
}
