/*
 * Describes the DataWriterOptions type as a simple type with one shared instance. Its qualified
 * name is bilingual in the standard input/output namespace, and its id is fixed to
 * "Std::DataWriterOptions".
 */
package com.e1c.g5rt.appliedobjects.datawriter.common;

import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

public final class DataWriterOptionsG5Type extends G5SimpleType 
{
	private static final QNames TYPE_NAME = QNames.create(ReadableStreamG5Type.STD_INPUTOUTPUT, "DataWriterOptions", "НастройкиЗаписиДанных");
	
	public static final DataWriterOptionsG5Type INSTANCE = new DataWriterOptionsG5Type();
	
	@Override
    public QNames getQNames()
    {
        return TYPE_NAME;
    }
	
	@Override
	public String getUniqueId()
	{
		return "Std::DataWriterOptions";
	}
}
